/*
 * The list starts empty rather than null.
 */
package com.bellerio.common.model

/** 待补传文件的证据列表 */
class EvidenceListModel {
    var list: List<EvidenceExtrasModel> = emptyList()
}
