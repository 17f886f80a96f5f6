/*
 * Declares the presenter and view pair for a single evidence detail screen, where both presenter
 * methods take the same nullable baoquan string.
 */
package evidence.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.evidence.model.EvidenceDetailModel

interface EvidenceDetailContract {
    abstract class EvidenceDetailPresenter : BasePresenter<EvidenceDetailView>() {
        abstract fun loadDetail(baoquan: String?)
        abstract fun openCertificate(baoquan: String?)
    }

    interface EvidenceDetailView : RouterHelper {
        /**
         * The model is nullable, so implementations must handle a null result.
         */
        fun showDetail(data: EvidenceDetailModel?)
    }
}
