/*
 * Uploads a local evidence file as a multipart request with the baoquan and appType fields,
 * allowing one request per tag at a time. Per-tag uploading and uploaded flags live in
 * EvidenceUploadHelper. running holds each in-flight callback, so duplicate uploads are refused
 * and release can cancel everything. On success, two bus events tell evidence screens to refresh.
 */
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

/** 补传证据文件：把本地文件连同保全号、证据类型上传，状态记在 [EvidenceUploadHelper] */
object EvidenceUploader {

    /**
     * Maps each tag to its in-flight callback. The callback doubles as the Disposable, so an entry
     * both marks the tag busy and lets release cancel it.
     */
    private val running = HashMap<String, Disposable>()

    private val api: EvidenceApi by lazy { RetrofitFactory.instance.createService(EvidenceApi::class.java) }

    /** 上传本地文件（没有时不发送）；成功时标记已上传并通知列表刷新，失败时下次加载列表重试 */
    fun upload(tag: String, appType: String, baoquan: String, file: File?) {
        if (file == null || !file.isFile || running.containsKey(tag)) return
        EvidenceUploadHelper.setUploading(tag, true)
        val parts = mutableListOf(
            MultipartBody.Part.createFormData("baoquan", baoquan),
            MultipartBody.Part.createFormData("appType", appType),
            MultipartBody.Part.createFormData("file", file.name, file.asRequestBody())
        )
        val observer = object : ApiCallback<EvidenceUploadModel>() {
            override fun onSuccess(model: EvidenceUploadModel?) {
                super.onSuccess(model)
                EvidenceUploadHelper.setUploading(tag, false)
                EvidenceUploadHelper.setUploaded(tag, true)
                // The extras event goes out first, then the list event, whose extra names which
                // evidence list to reload.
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
        // The callback is registered before subscribing, so a second upload call for this tag made
        // while the request is pending returns at the guard.
        running[tag] = observer
        api.uploadEvidence(parts)
            .compose(SchedulerTransformers.ioMain())
            .subscribe(observer)
    }

    /** 停止所有上传（页面销毁时） */
    fun release() {
        for ((tag, disposable) in running) {
            // A disposed callback gets no further events, so its uploading flag is cleared here by
            // hand.
            disposable.dispose()
            EvidenceUploadHelper.setUploading(tag, false)
        }
        running.clear()
    }

    /** 证据页列表的 requestId */
    private fun listType(appType: String): String = when {
        // The first match wins, in this order; for example "录音补传" gives "2", and a type that
        // matches none is passed through unchanged.
        appType.contains("拍照") -> "1"
        appType.contains("录音") -> "2"
        appType.contains("录像") -> "3"
        appType.contains("录屏") -> "4"
        else -> appType
    }
}
