/*
 * Defines the presenter and view pair for keyword search over evidence, returning the same
 * nullable paged result type as EvidencePageContract.
 */
package evidence.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel

interface EvidenceSearchContract {
    abstract class EvidenceSearchPresenter : BasePresenter<EvidenceSearchView>() {
        /**
         * The keyword is non-null and has no default, so callers must always supply one.
         */
        abstract fun searchEvidence(pageList: PageList, keyword: String)
    }

    interface EvidenceSearchView : RouterHelper {
        fun showSearchResult(data: PageModel<EvidenceModel>?)

        fun showError(e: Throwable?, msg: String?)
    }
}
