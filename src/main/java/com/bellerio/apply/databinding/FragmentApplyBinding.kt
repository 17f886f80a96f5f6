/*
 * Binds the fragment_apply layout, a LinearLayout root with one tv_copy text view, to typed
 * fields. BaseFragment calls the three-argument inflate by reflection; it inflates through
 * inflateBinding and passes the root to bind.
 */
package com.bellerio.apply.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class FragmentApplyBinding private constructor(
    private val rootView: LinearLayout, val tvCopy: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentApplyBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentApplyBinding =
            bind(inflater.inflateBinding(R.layout.fragment_apply, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): FragmentApplyBinding = with(rootView) {
            // A missing tv_copy id throws NullPointerException from the !! assertion.
            FragmentApplyBinding(this as LinearLayout, findViewById(R.id.tv_copy)!!)
        }
    }
}
