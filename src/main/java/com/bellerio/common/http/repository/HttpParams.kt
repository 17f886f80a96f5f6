/*
 * Keeps string parameters in insertion order and skips null values.
 */
package com.bellerio.common.http.repository

/** 请求参数构建器，按添加顺序保存键值对，供 Retrofit 的 @FieldMap / @QueryMap 使用 */
class HttpParams {

    /**
     * Appending a key again replaces its value but keeps its first position; map returns this same
     * map, not a copy.
     */
    private val params = LinkedHashMap<String, String>()

    /** 已添加的参数；值为 null 的键不会出现在这里（Retrofit 的 map 不接受 null 值） */
    val map: Map<String, String>
        get() = params

    /** 添加一个参数，值为 null 时跳过 */
    fun append(key: String, value: String?): HttpParams {
        if (value != null) {
            params[key] = value
        }
        return this
    }
}
