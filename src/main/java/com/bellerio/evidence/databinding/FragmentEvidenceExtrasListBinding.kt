/*
 * Binds a layout whose FrameLayout root holds only the list widget, found by id in bind after
 * inflating.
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

class FragmentEvidenceExtrasListBinding private constructor(
    private val rootView: FrameLayout, val xrvEvidence: XRecyclerView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Detached inflate; the caller attaches the root.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentEvidenceExtrasListBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEvidenceExtrasListBinding =
            bind(inflater.inflateBinding(R.layout.fragment_evidence_extras_list, parent, attachToParent))

        /**
         * Throws when the root is not a FrameLayout or the list id is missing, so this binding
         * fails at once rather than on first use.
         */
        @JvmStatic fun bind(rootView: View): FragmentEvidenceExtrasListBinding = with(rootView) {
            FragmentEvidenceExtrasListBinding(this as FrameLayout, findViewById(R.id.xrv_evidence)!!)
        }
    }
}
