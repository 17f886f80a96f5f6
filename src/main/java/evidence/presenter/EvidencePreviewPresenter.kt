/*
 * Backs the evidence detail screen. loadDetail fetches a record and shows it, and openCertificate
 * fetches certificate PDF data and opens its URL through the web page route. Both calls show
 * loading in onStart, hide it in onComplete, send failure messages to PageHandler.doResponse, and
 * register their subscription via addDisposable. Requests go through EvidenceSubscribe, composed
 * with SchedulerTransformers.ioMain().
 */
package evidence.presenter

import android.text.TextUtils
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.model.EvidencePdfModel
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import common.http.callback.ApiCallback
import evidence.contract.EvidenceDetailContract
import rx.util.SchedulerTransformers

class EvidencePreviewPresenter : EvidenceDetailContract.EvidenceDetailPresenter() {
    /**
     * A null baoquan is appended as it is. The response is passed to the view unchanged, including
     * a null one.
     */
    override fun loadDetail(baoquan: String?) {
        EvidenceSubscribe.detail(HttpParams().append("baoquan", baoquan).map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<EvidenceDetailModel?>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(data: EvidenceDetailModel?) {
                        super.onSuccess(data)
                        view?.showDetail(data)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }
                }).apply { addDisposable(this) }
    }

    /**
     * Unlike loadDetail, a success here does not always reach a view method that takes data. The
     * outcome depends on whether a URL came back.
     */
    override fun openCertificate(baoquan: String?) {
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
                    // TextUtils.isEmpty is true for null data, a null url or an empty url. In all
                    // three cases only the not-supported toast appears and no navigation happens.
                    if (TextUtils.isEmpty(data?.url)) {
                        view?.showToast("本证据暂不支持查看证书")
                    } else {
                        // The loading toast is shown first, then the web route opens with a fixed
                        // title and the certificate URL as webUrl.
                        view?.showToast("正在加载证书,请稍后...")
                        view?.navigate("/home/WebActivity", PageParams().append("pageTitle", "证书").append("webUrl", data?.url))
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            }).apply { addDisposable(this) }
    }
}
