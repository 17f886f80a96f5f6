package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.widget.xrecyclerview.XRecyclerView
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/fragment_evidence_extras_list.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class FragmentEvidenceExtrasListBinding private constructor(
    private val rootView: FrameLayout,
    val xrvEvidence: XRecyclerView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentEvidenceExtrasListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEvidenceExtrasListBinding {
            val root = inflater.inflate(R.layout.fragment_evidence_extras_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentEvidenceExtrasListBinding = FragmentEvidenceExtrasListBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.xrv_evidence)!!
        )
    }
}
