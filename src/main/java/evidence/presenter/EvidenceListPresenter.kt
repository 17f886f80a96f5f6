/*
 * Loads the evidence list, PDF data and a request keyed by a baoquan, and on the first successful
 * list load it starts upload work for the listed items. The isLaunch flag limits uploadEvidences
 * to one run per presenter instance. That run happens inside getEvidenceList's success callback,
 * before the view is told about the list. uploadEvidences checks EvidenceUploadHelper's per-tag
 * state to decide between the server call EvidenceSubscribe.upload and a local
 * EvidenceUploader.upload. Every network call is composed with SchedulerTransformers.ioMain() and
 * registered via addDisposable.
 */
package evidence.presenter

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.EvidenceListModel
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.common.utils.helper.EvidenceUploadHelper
import com.bellerio.evidence.model.EvidencePdfModel
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import common.http.callback.ApiCallback
import evidence.contract.EvidenceListContract
import app.modules.evidence.uploader.EvidenceUploader
import rx.util.SchedulerTransformers

class EvidenceListPresenter : EvidenceListContract.EvidenceListPresenter() {
    /**
     * Starts true and is cleared on the first successful list load, and it is never set back.
     * Later refreshes therefore skip uploads, even when the first pass returned early because a
     * permission was missing.
     */
    private var isLaunch = true

    // Processes each listed evidence item, only when both storage permissions are granted
    private fun uploadEvidences(data: EvidenceListModel?) {
        // Only user type exactly "3" proceeds. Any other value, including null, returns without
        // touching the list.
        if ("3" != AccountHelper.getUserType()) return
        // context!! throws if the presenter has no context when the list arrives.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) return
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) return
        // data!! throws if onSuccess delivers null. An empty list does nothing.
        if (!data!!.list.isEmpty()) {
            for (i in 0 until data.list.size) {
                val item = data.list[i]
                // appType and title must both be non-null or this throws. Together they form the
                // tag that keys all of EvidenceUploadHelper's state for the item.
                val appType = item.appType!!
                val title = item.title!!
                val tag = EvidenceUploadHelper.getTag(appType, title)
                // An item already uploading is skipped, so the same tag never gets a second upload
                // started.
                if (EvidenceUploadHelper.isUploading(tag)) {
                    continue
                }
                // If isLack is 0 and the tag is uploaded, the server upload call runs. If isLack
                // is 0 and the tag is not uploaded, EvidenceUploader runs. If isLack is non-zero
                // and the tag is not uploaded, EvidenceUploader also runs. If isLack is non-zero
                // and the tag is uploaded, nothing happens.
                if (item.isLack == 0) {
                    if (EvidenceUploadHelper.isUploaded(tag)) {
                        EvidenceSubscribe.upload(HttpParams()
                                .append("baoquan", item.baoquan!!).map)
                                .compose(SchedulerTransformers.ioMain())
                                .subscribeWith(UploadObserver()).apply {
                                    addDisposable(this)
                                }
                    } else {
                        // The stored upload data for the tag is read and passed along with the
                        // tag, appType and baoquan. baoquan!! throws if it is null.
                        EvidenceUploader.upload(tag, appType, item.baoquan!!, EvidenceUploadHelper.getUploadData(tag))
                    }
                } else {
                    if (!EvidenceUploadHelper.isUploaded(tag)) {
                        EvidenceUploader.upload(tag, appType, item.baoquan!!, EvidenceUploadHelper.getUploadData(tag))
                    }
                }
            }
        }
    }

    /**
     * baoquan_no is not sent with the request. It is only handed back to the view together with
     * the list.
     */
    override fun getEvidenceList(baoquan_no: String) {
        EvidenceSubscribe.list()
            .compose(SchedulerTransformers.ioMain())
            .subscribeWith(object : ApiCallback<EvidenceListModel?>() {

                override fun onFailMessage(throwable: Throwable?, message: String?) {
                    super.onFailMessage(throwable, message)
                    view?.showError(throwable, message)
                }

                override fun onSuccess(data: EvidenceListModel?) {
                    super.onSuccess(data)
                    if (isLaunch) {
                        isLaunch = false
                        // Uploads start before the view callback, so a throw from the !! checks
                        // inside uploadEvidences would skip getEvidenceListSuccess.
                        uploadEvidences(data)
                    }
                    view?.getEvidenceListSuccess(data, baoquan_no)
                }

            }).apply {
                addDisposable(this)
            }
    }

    /**
     * A loading indicator brackets the call, failures go to PageHandler.doResponse, and PDF data,
     * possibly null, goes to showPdf.
     */
    override fun loadPdf(baoquan: String?) {
        EvidenceSubscribe.pdf(HttpParams().append("baoquan", baoquan).map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<EvidencePdfModel?>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(data: EvidencePdfModel?) {
                        super.onSuccess(data)
                        view?.showPdf(data)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }
                }).apply {
                    addDisposable(this)
                }
    }

    /**
     * Sends the baoquan through EvidenceSubscribe.upload with a BaoquanObserver, so the view gets
     * no loading, success or error callback from this call.
     */
    override fun deleteEvidence(baoquan: String) {
        EvidenceSubscribe.upload(HttpParams().append("baoquan", baoquan).map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(BaoquanObserver()).apply {
                    addDisposable(this)
                }
    }
}
