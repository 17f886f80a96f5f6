package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.widget.xrecyclerview.XRecyclerView
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_evidence_search.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityEvidenceSearchBinding private constructor(
    private val rootView: LinearLayout,
    val etKeyword: EditText,
    val tvSearch: TextView,
    val xrvEvidence: XRecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEvidenceSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEvidenceSearchBinding {
            val root = inflater.inflate(R.layout.activity_evidence_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityEvidenceSearchBinding = ActivityEvidenceSearchBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.et_keyword)!!,
            rootView.findViewById(R.id.tv_search)!!,
            rootView.findViewById(R.id.xrv_evidence)!!
        )
    }
}
