/*
 * Rewrites outgoing request URLs, swapping a fixed base prefix for one read from a system
 * property, only for requests whose header text mentions User-Agent; all others pass through
 * untouched.
 */
package net.landevex

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class BaseUrlInterceptor : Interceptor {

    private fun proceedWithBaseUrl(chain: Interceptor.Chain, request: Request, server: String): Response {
        val newRequest = request.newBuilder().url(request.url.toString().replace("https://api.service.example/app/v1/", server)).build()
        return chain.proceed(newRequest)
    }

    // Requests carrying a User-Agent header are sent with their base URL rewritten
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Searches the whole header dump, so header names or values can match.
        if (request.headers.toString().contains("User-Agent")) {
            // With the property unset, the default equals the prefix and the URL stays the same.
            return proceedWithBaseUrl(chain, request, System.getProperty("wzevidence.baseUrl", "https://api.service.example/app/v1/"))
        }
        return chain.proceed(request)
    }
}
