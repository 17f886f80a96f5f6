/*
 * Holds the url parsed from the attorney response.
 */
package com.bellerio.account.model

/** 企业委托书下载地址 */
class AttorneyModel {
    var url: String? = null
}
