/*
 * Binds the evidence list layout, a FrameLayout root around the list widget, so callers reach the
 * list through xrvEvidence.
 */
package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.widget.xrecyclerview.XRecyclerView
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class FragmentEvidenceListBinding private constructor(
    private val rootView: FrameLayout, val xrvEvidence: XRecyclerView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Shortcut for the three-argument inflate with no parent and no attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentEvidenceListBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEvidenceListBinding =
            bind(inflater.inflateBinding(R.layout.fragment_evidence_list, parent, attachToParent))

        /**
         * The cast and the !! lookup turn a changed root type or a missing id into an exception
         * when bind runs.
         */
        @JvmStatic fun bind(rootView: View): FragmentEvidenceListBinding = with(rootView) {
            FragmentEvidenceListBinding(this as FrameLayout, findViewById(R.id.xrv_evidence)!!)
        }
    }
}
