/*
 * Exposes the evidence endpoints as Observables from one lazily created EvidenceApi service. Each
 * function only forwards its map or call to the service and returns the Observable as is. Callers
 * subscribe, choose threads and unwrap ApiResponse themselves.
 */
package com.bellerio.evidence.subscribe

import app.evidence.api.EvidenceApi
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.EvidenceListModel
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.model.EvidencePdfModel
import io.reactivex.rxjava3.core.Observable

/** 证据请求 */
object EvidenceSubscribe {

    /**
     * Created on first use and then shared by every call in this object.
     */
    private val api: EvidenceApi by lazy { RetrofitFactory.instance.createService(EvidenceApi::class.java) }

    fun detail(map: Map<String, String>): Observable<ApiResponse<EvidenceDetailModel>> = api.getEvidenceDetail(map)

    /** 证据分页列表（page, type[, keyword]） */
    fun pager(map: Map<String, String>): Observable<ApiResponse<PageModel<EvidenceModel>>> = api.listEvidences(map)

    fun list(): Observable<ApiResponse<EvidenceListModel>> = api.getLackFileList()

    fun pdf(map: Map<String, String>): Observable<ApiResponse<EvidencePdfModel>> = api.getEvidencePdf(map)

    /** 通知服务端缺失文件已补传（baoquan） */
    fun upload(map: Map<String, String>): Observable<ApiResponse<Any>> = api.noticeLack(map)
}
