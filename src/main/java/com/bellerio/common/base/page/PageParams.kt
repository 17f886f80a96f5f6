/*
 * Collects navigation arguments into one Bundle through chained append calls.
 */
package com.bellerio.common.base.page

import android.os.Bundle
import java.io.Serializable

/** 页面跳转参数，按 key 收集后作为目标页面的 intent extras */
class PageParams {

    val bundle = Bundle()

    fun append(key: String, value: Any?): PageParams {
        // Order matters: String and boxed Int, Long and Boolean are also Serializable, so their
        // own branches must come first; any other type throws.
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("PageParams: unsupported value type for $key")
        }
        return this
    }
}
