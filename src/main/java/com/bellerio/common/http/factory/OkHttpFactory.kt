/*
 * Holds one shared OkHttpClient with a 6 s connect timeout, 2 h read and write timeouts, retry on
 * connection failure, and three application interceptors that OkHttp runs in the order added:
 * header, base-URL, then common.
 */
package com.bellerio.common.http.factory

import com.bellerio.common.http.interceptor.CommonInterceptor
import com.bellerio.common.http.interceptor.HeaderInterceptor
import net.landevex.BaseUrlInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 单例生成 OkHttp 相关工厂
 */
class OkHttpFactory private constructor() {

    /**
     * 创建 OkHttpClient，由以下配置决定：
     * 1、连接时长：6s
     * 2、读写时长：2h
     * 3、连接失败时重试
     * 4、添加请求拦截器
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(6, TimeUnit.SECONDS)
        .writeTimeout(2, TimeUnit.HOURS)
        .readTimeout(2, TimeUnit.HOURS)
        .retryOnConnectionFailure(true)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(BaseUrlInterceptor())
        .addInterceptor(CommonInterceptor())
        .build()

    /**
     * 单例化该对象，且可以被外部访问
     */
    companion object {

        // Kotlin's default lazy is synchronized, so concurrent first calls to instance still build
        // a single factory and client.
        private val lazyInstance = lazy { OkHttpFactory() }

        @JvmStatic
        val instance: OkHttpFactory
            get() = lazyInstance.value
    }
}
