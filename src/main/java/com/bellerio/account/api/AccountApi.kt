/*
 * Retrofit declarations for the account endpoints, with paths relative to the service's base URL.
 * Every call returns an Observable of the server's ApiResponse wrapper. Form posts take their
 * fields as a map, the orders query takes its query parameters as a map, and image upload sends a
 * single multipart part.
 */
package com.bellerio.account.api

import com.bellerio.account.model.AttorneyModel
import com.bellerio.account.model.OrderModel
import com.bellerio.account.model.SmsTokenModel
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.model.PageModel
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.model.UserModel
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/** 账户：登录、注册、认证、订单 */
interface AccountApi {

    /**
     * Field maps are form-encoded, and the non-null value type keeps nulls out of them.
     */
    @FormUrlEncoded
    @POST("user/sendSms")
    fun sendSms(@FieldMap map: Map<String, String>): Observable<ApiResponse<SmsTokenModel>>

    @FormUrlEncoded
    @POST("user/register")
    fun register(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("user/login")
    fun loginWithPassword(@FieldMap map: Map<String, String>): Observable<ApiResponse<UserModel>>

    @FormUrlEncoded
    @POST("user/smsLogin")
    fun loginWithSms(@FieldMap map: Map<String, String>): Observable<ApiResponse<UserModel>>

    @FormUrlEncoded
    @POST("user/resetPassword")
    fun resetPassword(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @GET("user/info")
    fun userInfo(): Observable<ApiResponse<UserInfoModel>>

    @FormUrlEncoded
    @POST("user/authorize")
    fun authorize(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @GET("user/attorney")
    fun attorney(): Observable<ApiResponse<AttorneyModel>>

    @Multipart
    @POST("user/uploadImage")
    fun uploadImage(@Part part: MultipartBody.Part): Observable<ApiResponse<ImageInfoModel>>

    @GET("user/orders")
    fun queryOrders(@QueryMap map: Map<String, String>): Observable<ApiResponse<PageModel<OrderModel>>>
}
