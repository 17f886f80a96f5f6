/*
 * Defines the presenter and view pair for a paged evidence list filtered by a type string, with
 * each page delivered as a nullable PageModel of EvidenceModel.
 */
package evidence.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.model.PageModel

interface EvidencePageContract {
    abstract class EvidencePagePresenter : BasePresenter<EvidencePageView>() {
        /**
         * The nullable baoquan means implementations must check for null before opening the
         * detail.
         */
        abstract fun openDetail(baoquan: String?)

        abstract fun loadPageList(pageList: PageList, type: String)
    }

    interface EvidencePageView : RouterHelper {
        fun showError(e: Throwable?, msg: String?)
        fun showPage(data: PageModel<EvidenceModel>?)
    }
}
