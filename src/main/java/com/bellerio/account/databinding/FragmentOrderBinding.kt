/*
 * Binds the fragment_order layout, a FrameLayout root holding one XRecyclerView, to typed fields.
 * inflate goes through inflateBinding, and bind looks the list up by id.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.widget.xrecyclerview.XRecyclerView
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class FragmentOrderBinding private constructor(
    private val rootView: FrameLayout, val xrvOrder: XRecyclerView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentOrderBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOrderBinding =
            bind(inflater.inflateBinding(R.layout.fragment_order, parent, attachToParent))

        /**
         * A root that is not a FrameLayout throws ClassCastException, and a missing xrv_order id
         * throws NullPointerException, so the layout and this class must change together.
         */
        @JvmStatic fun bind(rootView: View): FragmentOrderBinding = with(rootView) {
            FragmentOrderBinding(this as FrameLayout, findViewById(R.id.xrv_order)!!)
        }
    }
}
