/*
 * NewInfo carries current_version, download_url and update_content when present.
 */
package com.bellerio.common.model

/** 版本信息，有新版本时 newInfo 不为空 */
class VersionModel {
    var newInfo: NewInfo? = null

    class NewInfo {
        var current_version: String? = null
        var download_url: String? = null
        var update_content: String? = null
    }
}
