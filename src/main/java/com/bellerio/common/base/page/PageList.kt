/*
 * Tracks paging: onRefresh rewinds to page 1, and onLoad advances only while fewer rows are loaded
 * than the server's total.
 */
package com.bellerio.common.base.page

/** 分页状态：当前页码、总条数、已加载条数 */
class PageList {

    var page: Int = 1
        private set

    var totalCount: Int = 0

    /** 已加载（列表中显示）的条数 */
    var currentCount: Int = 0

    /** 当前请求是否为刷新（true 时结果替换列表，false 时追加） */
    var hasRefresh: Boolean = true
        private set

    fun onRefresh() {
        page = 1
        hasRefresh = true
    }

    /** 加载下一页：还有未加载的数据时页码加一并返回 true，否则返回 false */
    fun onLoad(): Boolean {
        // Example: totalCount 25 and currentCount 20 moves page 2 to 3; at 25 of 25 nothing
        // changes and false is returned.
        if (currentCount >= totalCount) return false
        page++
        hasRefresh = false
        return true
    }
}
