/*
 * Runs keyword searches over the paged evidence endpoint, with the type fixed at "0", and sends
 * the results or errors to the view without any loading indicator.
 */
package evidence.presenter

import com.bellerio.common.base.page.PageList
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import common.http.callback.ApiCallback
import evidence.contract.EvidenceSearchContract
import rx.util.SchedulerTransformers

class EvidenceSearchPresenter : EvidenceSearchContract.EvidenceSearchPresenter() {

    override fun searchEvidence(pageList: PageList, keyword: String) {
        // For example, page 1 with keyword "abc" sends page="1", type="0" and keyword="abc". The
        // keyword is appended as given, even if empty.
        EvidenceSubscribe.pager(HttpParams().append("page", pageList.page.toString()).append("type", "0").append("keyword",keyword).map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<PageModel<EvidenceModel>?>() {

                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        // Search failures go to the view's showError, kept apart from the list's error
                        // handling.
                        view?.showError(throwable, message)
                    }

                    override fun onSuccess(data: PageModel<EvidenceModel>?) {
                        super.onSuccess(data)
                        // The page result, possibly null, goes to showSearchResult rather than
                        // showPage, so search results are displayed separately from list pages.
                        view?.showSearchResult(data)
                    }

                }).apply {
                    addDisposable(this)
                }
    }
}
