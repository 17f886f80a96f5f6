/*
 * Serves categorized evidence pages in two ways: it fetches one detail record before opening the
 * detail screen, and it loads paged evidence lists filtered by a type string. Each request goes
 * through EvidenceSubscribe, is composed with SchedulerTransformers.ioMain(), and has its
 * subscription registered through addDisposable. openDetail shows and hides a loading indicator
 * around the call and sends failure messages to PageHandler.doResponse. loadPageList shows no
 * loading indicator and passes results or errors straight to the view.
 */
package evidence.presenter

import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import common.http.callback.ApiCallback
import evidence.contract.EvidencePageContract
import rx.util.SchedulerTransformers

class EvidenceCategoryPresenter : EvidencePageContract.EvidencePagePresenter() {
    /**
     * The detail response is fetched but not used. A success only navigates, passing the same
     * baoquan as requestId, so the detail screen receives just the id. A null baoquan is appended
     * as it is.
     */
    override fun openDetail(baoquan: String?) {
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

                    // Navigation happens only after the detail request succeeds, so a failed
                    // lookup leaves the user on the current page with the PageHandler message.
                    override fun onSuccess(data: EvidenceDetailModel?) {
                        super.onSuccess(data)
                        view?.navigate("/evidence/EvidenceDetailActivity", PageParams().append("requestId", baoquan))
                    }

                    // hideLoading sits in onComplete rather than onSuccess. Whether it also runs
                    // after a failure depends on how ApiCallback dispatches its callbacks.
                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }

                }).apply {
                    addDisposable(this)
                }
    }

    /**
     * The page number is converted to text and type is sent unchanged. For example, page 2 with
     * type "1" sends page="2" and type="1".
     */
    override fun loadPageList(pageList: PageList, type: String) {
        EvidenceSubscribe.pager(HttpParams().append("page", pageList.page.toString()).append("type", type).map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<PageModel<EvidenceModel>?>() {

                    // List failures go to the view's showError rather than PageHandler.doResponse
                    // as in openDetail.
                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        view?.showError(throwable, message)
                    }

                    override fun onSuccess(data: PageModel<EvidenceModel>?) {
                        super.onSuccess(data)
                        // data may be null, and it is passed to showPage as it is.
                        view?.showPage(data)
                    }

                }).apply {
                    addDisposable(this)
                }
    }
}
