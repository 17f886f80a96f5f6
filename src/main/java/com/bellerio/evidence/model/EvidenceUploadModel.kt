/*
 * Carries one nullable url, left null until assigned.
 */
package com.bellerio.evidence.model

/** 证据文件上传结果 */
class EvidenceUploadModel {
    var url: String? = null
}
