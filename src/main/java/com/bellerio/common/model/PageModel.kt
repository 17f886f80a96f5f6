/*
 * Generic over the row type, so one class serves every paged list; list starts empty.
 */
package com.bellerio.common.model

/** 分页数据：count 为总条数，list 为本页数据 */
class PageModel<T> {
    var count: Int = 0
    var list: List<T> = emptyList()
}
