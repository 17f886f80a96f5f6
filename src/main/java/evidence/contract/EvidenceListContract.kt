/*
 * Defines the presenter and view pair for an evidence list. The presenter fetches entries, deletes
 * one and loads a PDF, while the view receives the list, the PDF or an error.
 */
package evidence.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.model.EvidenceListModel
import com.bellerio.evidence.model.EvidencePdfModel

interface EvidenceListContract {
    abstract class EvidenceListPresenter : BasePresenter<EvidenceListView>() {
        /**
         * The default of an empty string lets callers leave out the number, and the view's success
         * callback uses the same default.
         */
        abstract fun getEvidenceList(baoquan_no: String = "")

        abstract fun loadPdf(baoquan: String?)

        /**
         * Unlike loadPdf, deletion requires a non-null baoquan.
         */
        abstract fun deleteEvidence(baoquan: String)
    }

    interface EvidenceListView : RouterHelper {

        fun showError(e: Throwable?, msg: String?)

        fun getEvidenceListSuccess(data: EvidenceListModel?, baoquan_no: String = "")

        fun showPdf(data: EvidencePdfModel?)
    }

}
