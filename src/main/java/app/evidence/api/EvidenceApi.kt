/*
 * Declares the Retrofit service for evidence endpoints. It covers multipart uploads, form-encoded
 * posts and query-string GETs. Each method returns an RxJava Observable of the server's
 * ApiResponse wrapper around a typed model. Callers build the multipart parts or string maps
 * themselves, and Retrofit turns the annotations into HTTP requests once the interface is created
 * from a Retrofit instance. The interface holds no state and requires no call order.
 */
package app.evidence.api

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.EvidenceListModel
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.model.AvailableModel
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.model.EvidenceFrozenModel
import com.bellerio.evidence.model.EvidenceHashModel
import com.bellerio.evidence.model.EvidencePartUploadModel
import com.bellerio.evidence.model.EvidencePdfModel
import com.bellerio.evidence.model.EvidenceUploadModel
import com.bellerio.evidence.model.SubmitTokenModel
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

/**
 * 取证
 */
interface EvidenceApi {

    /**
     * Each MultipartBody.Part in the list becomes one section of the request body, in list order,
     * so the caller decides which file and field parts go in.
     */
    @Multipart
    @POST("evidences/upload")
    @Streaming
    fun uploadEvidence(@Part partList: MutableList<MultipartBody.Part>):
            Observable<ApiResponse<EvidenceUploadModel>>

    /**
     * Same multipart rules as uploadEvidence, but the reply carries a SubmitTokenModel rather than
     * an upload result.
     */
    @Multipart
    @POST("evidences/saveNew")
    @Streaming
    fun saveNew(@Part partList: MutableList<MultipartBody.Part>):
            Observable<ApiResponse<SubmitTokenModel>>

    /**
     * Same multipart shape again; the reply is an EvidencePartUploadModel for the part just sent.
     */
    @Multipart
    @POST("evidences/partUpload")
    @Streaming
    fun uploadPart(@Part partList: MutableList<MultipartBody.Part>):
            Observable<ApiResponse<EvidencePartUploadModel>>

    @FormUrlEncoded
    @POST("evidences/hashSave")
    fun saveHash(@FieldMap params: Map<String, String>):
            Observable<ApiResponse<EvidenceHashModel>>

    /**
     * 冻结
     */
    @FormUrlEncoded
    @POST("evidences/frozen")
    fun freezeEvidence(@FieldMap params: Map<String, String>):
            Observable<ApiResponse<EvidenceFrozenModel>>

    /**
     * Takes no parameters; the balance is read for whatever session the shared HTTP client
     * carries.
     */
    @GET("evidences/getBalance")
    fun getBalance(): Observable<ApiResponse<AvailableModel>>

    /**
     * 取证列表
     */
    @GET("evidences/listing")
    fun listEvidences(@QueryMap params: Map<String, String>):
            Observable<ApiResponse<PageModel<EvidenceModel>>>

    /**
     * 取证详情
     */
    @GET("evidences/detail")
    fun getEvidenceDetail(@QueryMap params: Map<String, String>):
            Observable<ApiResponse<EvidenceDetailModel>>

    /**
     * 获取pdf
     */
    @GET("evidences/getPdf")
    fun getEvidencePdf(@QueryMap params: Map<String, String>):
            Observable<ApiResponse<EvidencePdfModel>>

    /**
     * 缺失文件列表
     */
    @GET("evidences/lackFileList")
    fun getLackFileList():
            Observable<ApiResponse<EvidenceListModel>>

    /**
     * The payload is typed as Any, so callers can only rely on the wrapper's own fields, not on a
     * model.
     */
    @FormUrlEncoded
    @POST("evidences/noticeLack")
    fun noticeLack(@FieldMap params:Map<String, String>):
            Observable<ApiResponse<Any>>
}
