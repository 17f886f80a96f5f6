package com.bellerio.home.subscribe

import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import home.feedback.EvidenceApi
import io.reactivex.rxjava3.core.Observable

/** 首页请求：意见反馈、录制时长计费 */
object HomeSubscribe {

    private val api: EvidenceApi by lazy { RetrofitFactory.instance.createService(EvidenceApi::class.java) }

    fun submitFeedback(map: Map<String, String>): Observable<ApiResponse<Any>> = api.submitFeedback(map)

    /** 上报录制时长（timeLength, appType），服务端按时长扣积分 */
    fun calculateBalance(map: Map<String, String>): Observable<ApiResponse<Any>> = api.calculateBalance(map)
}
