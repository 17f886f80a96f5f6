/*
 * Holds one nullable url, null until it is set.
 */
package com.bellerio.evidence.model

/** 证据证书地址 */
class EvidencePdfModel {
    var url: String? = null
}
