/*
 * Reads app and device facts through the application held by BaseApplication.instance, and each
 * getter recomputes its value on every access. When no application is set, versionName is null,
 * the status-bar height comes from system resources, and downloadDir is empty.
 */
package utils.statusbar

import android.content.Context
import android.content.res.Resources
import com.bellerio.common.BaseApplication

/** 应用与屏幕信息：版本名、状态栏高度、下载根目录 */
object StatusBarUtils {

    private val app: Context?
        get() = BaseApplication.instance

    val versionName: String?
        get() = app?.run { packageManager.getPackageInfo(packageName, 0).versionName }

    val statusBarHeight: Int
        get() {
            val res = app?.resources ?: Resources.getSystem()
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier yields 0 for an unknown name, so a missing dimen gives a height of 0.
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }

    /** 下载根目录：外部存储的应用目录，不可用时为内部 files 目录 */
    val downloadDir: String
        get() {
            val context = app ?: return ""
            return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
        }
}
