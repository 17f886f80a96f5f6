/*
 * An OkHttp interceptor that logs each request line, then the response code with the elapsed time
 * and, for text or JSON bodies, up to 64 KiB of the body.
 */
package com.bellerio.common.http.interceptor

import lib.image.Logger
import okhttp3.Interceptor
import okhttp3.Response

/** 请求日志：记录每个请求的方法、地址，以及响应码、耗时和文本响应体 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Logger.d(TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Dividing nanoseconds by 1,000,000 gives whole milliseconds, so 12,500,000 ns is logged
        // as 12ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Logger.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        // 只记录文本类响应体，文件下载等二进制内容不读取
        val contentType = response.body?.contentType()
        if (contentType != null && (contentType.type == "text" || contentType.subtype.contains("json"))) {
            // peekBody reads a copy of at most MAX_LOG_BYTES, so the caller can still consume the
            // full body.
            Logger.d(TAG, response.peekBody(MAX_LOG_BYTES).string())
        }
        return response
    }

    companion object {
        private const val TAG = "Http"
        private const val MAX_LOG_BYTES = 64 * 1024L
    }
}
