package com.bellerio.common.model

/** 待补传文件的证据条目 */
class EvidenceExtrasModel : EvidenceModel() {

    /** 0：文件缺失 */
    var isLack: Int = 0
}
