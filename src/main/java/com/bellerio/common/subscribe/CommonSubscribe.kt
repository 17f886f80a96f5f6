/*
 * Exposes the common endpoints as Observables backed by a service from RetrofitFactory.
 */
package com.bellerio.common.subscribe

import com.bellerio.common.http.api.CommonApi
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.VersionModel
import io.reactivex.rxjava3.core.Observable

/** 公共请求 */
object CommonSubscribe {

    /**
     * Built on first use, so the factory is not touched until a request is made.
     */
    private val api: CommonApi by lazy { RetrofitFactory.instance.createService(CommonApi::class.java) }

    fun getVersionInfo(map: Map<String, String>): Observable<ApiResponse<VersionModel>> = api.getVersionInfo(map)
}
