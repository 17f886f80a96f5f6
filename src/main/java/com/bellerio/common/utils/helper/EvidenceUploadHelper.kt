/*
 * Keeps per-evidence upload state in a private preferences file, under keys built from a tag plus
 * a suffix. The first access in a process removes every uploading flag left by an earlier process,
 * and all later reads and writes go through that same getter.
 */
package com.bellerio.common.utils.helper

import android.content.Context
import android.content.SharedPreferences
import com.bellerio.common.BaseApplication
import java.io.File

/** 证据文件的上传状态，保存在 SharedPreferences 中，按 tag（由证据类型和标题得出）区分：本地文件路径、是否正在上传、是否已上传 */
object EvidenceUploadHelper {

    private const val PREFS_NAME = "evidence_upload"
    /**
     * Suffixes appended to a tag: tag "evidence_1_A" gives the key "evidence_1_A.uploading".
     */
    private const val KEY_DATA = ".data"
    private const val KEY_UPLOADING = ".uploading"
    private const val KEY_UPLOADED = ".uploaded"

    /** 本进程是否已清除过上次进程遗留的"上传中"标记 */
    private var staleCleared = false

    private val prefs: SharedPreferences
        get() {
            val prefs = BaseApplication.instance!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            if (!staleCleared) {
                // 上传只在本进程内进行：进程被杀时未结束的上传留下的标记作废，下次加载列表时重传
                staleCleared = true
                val editor = prefs.edit()
                // Only keys ending in ".uploading" are removed, so stored paths and uploaded flags
                // survive a restart.
                prefs.all.keys.filter { it.endsWith(KEY_UPLOADING) }.forEach { editor.remove(it) }
                editor.apply()
            }
            return prefs
        }

    /** 同一证据类型和标题总得到同一个 tag */
    fun getTag(appType: String, title: String): String = "evidence_${appType}_$title"

    fun isUploading(tag: String): Boolean = prefs.getBoolean(tag + KEY_UPLOADING, false)

    fun isUploaded(tag: String): Boolean = prefs.getBoolean(tag + KEY_UPLOADED, false)

    /**
     * Returns null when no path was saved; the File is not checked for existence.
     */
    fun getUploadData(tag: String): File? = prefs.getString(tag + KEY_DATA, null)?.let { File(it) }

    /** 记下取证留在本地、待上传的文件（本应用的取证页不录制，不调用它） */
    fun saveUploadData(tag: String, path: String) {
        // Saving a path also resets both flags, so a newly recorded file counts as not yet
        // uploaded.
        prefs.edit()
            .putString(tag + KEY_DATA, path)
            .putBoolean(tag + KEY_UPLOADING, false)
            .putBoolean(tag + KEY_UPLOADED, false)
            .apply()
    }

    fun setUploading(tag: String, uploading: Boolean) {
        prefs.edit().putBoolean(tag + KEY_UPLOADING, uploading).apply()
    }

    fun setUploaded(tag: String, uploaded: Boolean) { prefs.edit().putBoolean(tag + KEY_UPLOADED, uploaded).apply() }
}
