/*
 * Holds the detail fields of one evidence item as nullable strings. Every field starts as null and
 * stays null until set, so readers must handle null for each one.
 */
package com.bellerio.evidence.model

/** 证据详情 */
class EvidenceDetailModel {

    var file: String? = null
    var apptype: String? = null
    var title: String? = null
    var appAddress: String? = null
    var timeLength: String? = null
    var filesize: String? = null
    var label: String? = null
    var saveTime: String? = null
    var filehash: String? = null
    var chainhash: String? = null
    var mobileName: String? = null
    var mobileModel: String? = null
    var version: String? = null
    var versionSystem: String? = null
    var processor: String? = null
    var core: String? = null
}
