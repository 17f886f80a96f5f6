/*
 * Binds the evidence search layout: a keyword box, a search text and the list widget under a
 * LinearLayout root. inflate hands the inflated root to bind, which looks up each view once by id.
 */
package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.widget.xrecyclerview.XRecyclerView
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityEvidenceSearchBinding private constructor(
    private val rootView: LinearLayout, val etKeyword: EditText, val tvSearch: TextView, val xrvEvidence: XRecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates without a parent and without attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityEvidenceSearchBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEvidenceSearchBinding =
            bind(inflater.inflateBinding(R.layout.activity_evidence_search, parent, attachToParent))

        /**
         * Throws if the root is not a LinearLayout or any id is missing, so layout changes must
         * keep these three ids.
         */
        @JvmStatic fun bind(rootView: View): ActivityEvidenceSearchBinding = with(rootView) {
            ActivityEvidenceSearchBinding(
                this as LinearLayout, findViewById(R.id.et_keyword)!!, findViewById(R.id.tv_search)!!,
                findViewById(R.id.xrv_evidence)!!)
        }
    }
}
