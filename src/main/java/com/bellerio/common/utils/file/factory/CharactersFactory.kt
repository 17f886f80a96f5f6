/*
 * Downloads a URL to a file and reports progress back to the main thread. OkHttp fetches the
 * response asynchronously, and a single background thread then copies the body to disk. Every
 * listener callback except onStart is posted through a main-looper handler. After onStart, a run
 * ends with onError or onSuccess and then onComplete.
 */
package com.bellerio.common.utils.file.factory

import android.os.Looper
import com.bellerio.common.utils.file.FileUtil
import com.bellerio.common.utils.file.listener.OnDownloadListener
import com.bellerio.common.utils.handler.WeakHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors

/**
 * 自己添加依賴
 * implementation("com.squareup.okhttp3:okhttp:x.x.x")
 */
class CharactersFactory {
    /**
     * Posts listener calls onto the main thread, whichever thread the download is running on.
     */
    private val weakHandler = WeakHandler(Looper.getMainLooper())
    /**
     * One worker thread shared by every download from this object, so file writes run one at a
     * time in the order their responses arrive.
     */
    private val executors = Executors.newSingleThreadExecutor()

    /**
     * The shared instance is created on first access, so all callers share its executor.
     */
    companion object {
        @JvmStatic
        val instance by lazy { CharactersFactory() }
    }

    /**
     * onStart runs at once on the caller's thread, and every later callback arrives on the main
     * thread. filePath is turned into a directory first, and the file inside it is created or
     * overwritten.
     */
    fun downloadFile(downloadUrl: String, filePath: String, fileName: String, onDownloadListener: OnDownloadListener?) {
        onDownloadListener?.onStart()
        FileUtil.createDirectory(filePath)
        val request: Request = Request
            .Builder()
            .url(downloadUrl)
            .build()
        // A new client is built for each download. The call is enqueued, so this method returns
        // before any bytes arrive.
        val client: OkHttpClient = OkHttpClient.Builder().build()
        client.newCall(request).enqueue(object : Callback {
            // A network failure reports onError and then onComplete. No file is written.
            override fun onFailure(call: Call, e: IOException) {
                weakHandler.post {
                    onDownloadListener?.onError(e)
                    onDownloadListener?.onComplete()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The copy moves off OkHttp's callback thread onto the shared executor, so
                // onResponse returns at once.
                executors.execute {
                    var inputStream: InputStream? = null
                    var fos: FileOutputStream? = null
                    if (response.body != null) {
                        try {
                            val file = File(FileUtil.getDirectory(filePath), fileName)
                            val buff = ByteArray(2048)
                            var sum = 0L
                            val total = response.body!!.contentLength()
                            inputStream = response.body!!.byteStream()
                            fos = FileOutputStream(file)
                            var len: Int
                            // Reads up to 2048 bytes a chunk until read returns -1, appending each
                            // chunk and adding it to sum.
                            while (inputStream.read(buff).also { len = it } != -1) {
                                fos.write(buff, 0, len)
                                sum += len
                                // Percent of total bytes so far: 1024 of 4096 gives 25. An unknown
                                // length (-1) reports 0.
                                val progress: Int = if (total > 0) (sum * 1.0f / total * 100).toInt() else 0
                                // One progress post per chunk, so a large file queues many
                                // main-thread messages.
                                weakHandler.post {
                                    onDownloadListener?.onProgress(progress)
                                }
                            }
                            fos.flush()
                            weakHandler.post {
                                onDownloadListener?.onSuccess(file.path)
                            }
                        } catch (e: Exception) {
                            weakHandler.post {
                                onDownloadListener?.onError(e)
                            }
                        } finally {
                            inputStream?.close()
                            fos?.close()
                            weakHandler.post {
                                onDownloadListener?.onComplete()
                            }
                        }
                    } else weakHandler.post {
                        onDownloadListener?.onError(null)
                        onDownloadListener?.onComplete()
                    }
                }
                if (executors.isShutdown) return
            }
        })
    }
}
