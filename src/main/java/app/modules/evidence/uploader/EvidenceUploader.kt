package app.modules.evidence.uploader

import app.evidence.api.EvidenceApi
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.http.factory.RetrofitFactory
import com.bellerio.common.utils.helper.EvidenceUploadHelper
import com.bellerio.evidence.model.EvidenceUploadModel
import common.http.callback.ApiCallback
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import rx.util.SchedulerTransformers
import java.io.File

/**
 * 补传证据文件：把本地文件连同保全号、证据类型上传，状态记在 [EvidenceUploadHelper]。
 * 在主线程调用；同一 tag 同时只上传一次。
 */
object EvidenceUploader {

    /**
     * 正在进行的上传，按 tag
     */
    private val running = HashMap<String, Disposable>()

    private val api: EvidenceApi by lazy { RetrofitFactory.instance.createService(EvidenceApi::class.java) }

    /**
     * 上传 data。没有本地文件时不发送，状态保持不变。
     * 成功：标记已上传，通知补传列表和对应类型的证据列表刷新；失败：取消"上传中"，下次加载列表时重试。
     */
    fun upload(tag: String, appType: String, baoquan: String, data: File?) {
        if (data == null || !data.isFile || running.containsKey(tag)) return
        EvidenceUploadHelper.setUploading(tag, true)
        val parts = mutableListOf(
            MultipartBody.Part.createFormData("baoquan", baoquan),
            MultipartBody.Part.createFormData("appType", appType),
            MultipartBody.Part.createFormData("file", data.name, data.asRequestBody())
        )
        val observer = object : ApiCallback<EvidenceUploadModel>() {
            override fun onSuccess(model: EvidenceUploadModel?) {
                super.onSuccess(model)
                EvidenceUploadHelper.setUploading(tag, false)
                EvidenceUploadHelper.setUploaded(tag, true)
                RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_EVIDENCE_EXTRAS_UPDATE"))
                RxBus.getInstance().post(
                    RxEvent("com.bellerio.wzevidence.APP_EVIDENCE_UPDATE", stringExtra = listType(appType))
                )
            }

            override fun onFailMessage(throwable: Throwable?, msg: String?) {
                super.onFailMessage(throwable, msg)
                EvidenceUploadHelper.setUploading(tag, false)
            }

            override fun onComplete() {
                super.onComplete()
                running.remove(tag)
            }
        }
        running[tag] = observer
        api.uploadEvidence(parts)
            .compose(SchedulerTransformers.ioMain())
            .subscribe(observer)
    }

    /**
     * 停止所有正在进行的上传（页面销毁时），这些 tag 不再是"上传中"
     */
    fun release() {
        for ((tag, disposable) in running) {
            disposable.dispose()
            EvidenceUploadHelper.setUploading(tag, false)
        }
        running.clear()
    }

    /**
     * 证据所属列表的类型（证据页各列表的 requestId）：拍照 "1"、录音 "2"、录像 "3"、录屏 "4"。
     * appType 为其它值时原样返回。
     */
    private fun listType(appType: String): String = when {
        appType.contains("拍照") -> "1"
        appType.contains("录音") -> "2"
        appType.contains("录像") -> "3"
        appType.contains("录屏") -> "4"
        else -> appType
    }
}
