/*
 * Base evidence fields, extended by EvidenceExtrasModel with a missing-file flag.
 */
package com.bellerio.common.model

/** 证据条目 */
open class EvidenceModel {

    var baoquan: String? = null

    /** 证据类型："1" 拍照，"2" 录音，"3" 录屏，"4" 录像 */
    var appType: String? = null
    var title: String? = null
    var saveTime: String? = null
}
