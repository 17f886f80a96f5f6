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

/**
 * 账户：登录、注册、认证、订单
 */
interface AccountApi {

    /**
     * 发送短信验证码（mobile），返回校验验证码用的 smsToken
     */
    @FormUrlEncoded
    @POST("user/sendSms")
    fun sendSms(@FieldMap map: Map<String, String>): Observable<ApiResponse<SmsTokenModel>>

    /**
     * 注册（mobile, smsCode, smsToken, password, userType）
     */
    @FormUrlEncoded
    @POST("user/register")
    fun register(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    /**
     * 密码登录（mobile, password）
     */
    @FormUrlEncoded
    @POST("user/login")
    fun loginWithPassword(@FieldMap map: Map<String, String>): Observable<ApiResponse<UserModel>>

    /**
     * 验证码登录（mobile, smsCode, smsToken）
     */
    @FormUrlEncoded
    @POST("user/smsLogin")
    fun loginWithSms(@FieldMap map: Map<String, String>): Observable<ApiResponse<UserModel>>

    /**
     * 重置密码（mobile, smsCode, smsToken, password）
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    fun resetPassword(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    /**
     * 用户信息
     */
    @GET("user/info")
    fun userInfo(): Observable<ApiResponse<UserInfoModel>>

    /**
     * 提交实名认证（userName, sex, idCard, address, authorFront, authorBack, authorHand）
     */
    @FormUrlEncoded
    @POST("user/authorize")
    fun authorize(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    /**
     * 企业委托书下载地址
     */
    @GET("user/attorney")
    fun attorney(): Observable<ApiResponse<AttorneyModel>>

    /**
     * 上传图片（表单字段 file），返回图片地址
     */
    @Multipart
    @POST("user/uploadImage")
    fun uploadImage(@Part part: MultipartBody.Part): Observable<ApiResponse<ImageInfoModel>>

    /**
     * 订单列表（page, type）
     */
    @GET("user/orders")
    fun queryOrders(@QueryMap map: Map<String, String>): Observable<ApiResponse<PageModel<OrderModel>>>
}
