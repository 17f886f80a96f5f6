/*
 * Builds one Retrofit instance on the shared OkHttpClient from OkHttpFactory, with a fixed base
 * URL, Gson body conversion and RxJava3 call adapters, and hands out service implementations from
 * it.
 */
package com.bellerio.common.http.factory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 单例生成 Retrofit 相关工厂
 */
class RetrofitFactory private constructor() {

    /**
     * 创建 Retrofit 对象，依赖以下配置：
     * okHttpClient：[OkHttpFactory.okHttpClient]
     */
    private val retrofit = Retrofit.Builder()
        .client(
            OkHttpFactory.instance.okHttpClient
        )
        .baseUrl("https://api.service.example/app/v1/")
        .addConverterFactory(
            GsonConverterFactory.create()
        )
        .addCallAdapterFactory(
            RxJava3CallAdapterFactory.create()
        )
        .build()

    /**
     * 创建对应请求服务
     * @param service 业务相关请求服务
     */
    fun <T> createService(service: Class<T>): T {
        // Retrofit returns a proxy for the given interface; relative paths in its methods resolve
        // against the base URL.
        return retrofit.create(service)
    }

    /**
     * 单例化该对象，且可以被外部访问
     */
    companion object {

        /**
         * First access also forces OkHttpFactory.instance, since the Retrofit builder reads it.
         */
        private val lazyInstance = lazy { RetrofitFactory() }

        @JvmStatic
        val instance: RetrofitFactory
            get() = lazyInstance.value
    }
}
