/*
 * A Retrofit interface with two form-encoded POST endpoints, one for feedback and one for the
 * balance calculation. Each takes a field map and returns an RxJava Observable of ApiResponse with
 * untyped data.
 */
package home.feedback

import com.bellerio.common.http.repository.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface EvidenceApi {

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("user/feedback")
    fun submitFeedback(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    /**
     * 余额计算
     */
    @FormUrlEncoded
    @POST("evidences/balanceCalculation")
    fun calculateBalance(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>
}
