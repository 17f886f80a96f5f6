/*
 * Receives a download's start, percentage progress, saved path or error, and completion.
 */
package com.bellerio.common.utils.file.listener

/** 文件下载回调，均在主线程调用 */
interface OnDownloadListener {
    fun onStart()

    /** 进度百分比 0..100 */
    fun onProgress(progress: Int)

    /** 下载成功，path 为保存的文件路径 */
    fun onSuccess(path: String?)

    fun onError(throwable: Throwable?)

    fun onComplete()
}
