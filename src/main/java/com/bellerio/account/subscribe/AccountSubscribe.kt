/*
 * Exposes the account endpoints as Observables of ApiResponse by forwarding to a Retrofit
 * AccountApi service. RetrofitFactory builds that service once, on first use. Nothing here
 * subscribes or picks a thread: callers apply schedulers and subscribe. The map-based calls take
 * their fields already assembled, for example by HttpParams.
 */
package com.bellerio.account.subscribe

import com.bellerio.account.api.AccountApi
import com.bellerio.account.model.AttorneyModel
import com.bellerio.account.model.OrderModel
import com.bellerio.account.model.SmsTokenModel
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.model.PageModel
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.model.UserModel
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody

/** 账户相关请求 */
object AccountSubscribe {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create a single
     * service.
     */
    private val api: AccountApi by lazy { RetrofitFactory.instance.createService(AccountApi::class.java) }

    /** 委托书地址，每次读取都是一个新请求 */
    val attorney: Observable<ApiResponse<AttorneyModel>>
        get() = api.attorney()

    /** 用户信息，每次读取都是一个新请求 */
    val userInfo: Observable<ApiResponse<UserInfoModel>>
        get() = api.userInfo()

    /**
     * The caller builds the multipart part, including its form name and body.
     */
    fun uploadImage(part: MultipartBody.Part): Observable<ApiResponse<ImageInfoModel>> = api.uploadImage(part)

    fun authorize(map: Map<String, String>): Observable<ApiResponse<Any>> = api.authorize(map)

    fun loginWithSms(map: Map<String, String>): Observable<ApiResponse<UserModel>> = api.loginWithSms(map)

    fun loginWithPassword(map: Map<String, String>): Observable<ApiResponse<UserModel>> = api.loginWithPassword(map)

    fun sendSms(map: Map<String, String>): Observable<ApiResponse<SmsTokenModel>> = api.sendSms(map)

    fun queryOrders(map: Map<String, String>): Observable<ApiResponse<PageModel<OrderModel>>> = api.queryOrders(map)

    fun register(map: Map<String, String>): Observable<ApiResponse<Any>> = api.register(map)

    fun resetPassword(map: Map<String, String>): Observable<ApiResponse<Any>> = api.resetPassword(map)
}
