/*
 * Makes sure that directories exist before they are used.
 */
package com.bellerio.common.utils.file

import java.io.File

/** 文件目录 */
object FileUtil {

    /** 创建目录（含上级目录），目录已存在或创建成功时返回 true */
    fun createDirectory(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /**
     * Returns the File whether or not creation succeeded.
     */
    fun getDirectory(path: String): File {
        createDirectory(path)
        return File(path)
    }
}
