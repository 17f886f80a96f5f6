package lib.image

import android.util.Log

/** 日志 */
object Logger {

    fun d(tag: String, msg: String) { Log.d(tag, msg) }
}
