/*
 * Wraps one private SharedPreferences file named "settings". prefs is looked up again on every
 * access, so before the application instance exists reads fall back to false and writes are
 * dropped.
 */
package app.module.common.lib.helper

import android.content.Context
import android.content.SharedPreferences
import com.bellerio.common.BaseApplication

/** 简单的键值存储（SharedPreferences） */
object SpUtils {

    private const val PREFS_NAME = "settings"

    private val prefs: SharedPreferences?
        get() = BaseApplication.instance?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 未保存过时为 false */
    fun getBoolean(key: String): Boolean = prefs?.getBoolean(key, false) ?: false

    fun putBoolean(key: String, value: Boolean) { prefs?.edit()?.putBoolean(key, value)?.apply() }
}
