/*
 * Rebuilds each request with a User-Agent that carries the version name and, when a token is
 * stored, a token header.
 */
package com.bellerio.common.http.interceptor

import com.bellerio.common.utils.helper.AccountHelper
import okhttp3.Interceptor
import okhttp3.Response
import utils.statusbar.StatusBarUtils

/** 公共请求头：User-Agent（带应用版本号）与已保存的登录 token */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("User-Agent", "wzevidence-android/${StatusBarUtils.versionName.orEmpty()}")
        // 未登录时不带 token 头
        val token = AccountHelper.getToken()
        if (!token.isNullOrEmpty()) {
            // header() replaces any value already set under the same name rather than adding a
            // second one.
            builder.header("token", token)
        }
        return chain.proceed(builder.build())
    }
}
