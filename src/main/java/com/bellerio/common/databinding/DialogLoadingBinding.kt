/*
 * View binding for the loading dialog layout; it keeps only the root, since no child views are
 * looked up.
 */
package com.bellerio.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class DialogLoadingBinding private constructor(
    private val rootView: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogLoadingBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLoadingBinding =
            bind(inflater.inflateBinding(R.layout.dialog_loading, parent, attachToParent))

        /**
         * Throws a ClassCastException when the inflated root is not a LinearLayout.
         */
        @JvmStatic fun bind(rootView: View): DialogLoadingBinding = DialogLoadingBinding(rootView as LinearLayout)
    }
}
