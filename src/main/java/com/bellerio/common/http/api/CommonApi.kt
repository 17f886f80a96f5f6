package com.bellerio.common.http.api

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.VersionModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** 公共接口 */
interface CommonApi {

    /** 版本信息（version：当前版本号） */
    @GET("common/version")
    fun getVersionInfo(@QueryMap map: Map<String, String>): Observable<ApiResponse<VersionModel>>
}
