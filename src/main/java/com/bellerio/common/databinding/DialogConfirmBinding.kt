/*
 * View binding for the confirm dialog layout: the inflate overloads inflate it and bind looks up
 * the title, content, confirm and cancel text views.
 */
package com.bellerio.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class DialogConfirmBinding private constructor(
    private val rootView: LinearLayout, val tvTitle: TextView, val tvContent: TextView, val tvSure: TextView,
    val tvCancel: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogConfirmBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogConfirmBinding =
            bind(inflater.inflateBinding(R.layout.dialog_confirm, parent, attachToParent))

        /**
         * The root must be a LinearLayout, and each id must be present or the !! throws a
         * NullPointerException.
         */
        @JvmStatic fun bind(rootView: View): DialogConfirmBinding = with(rootView) {
            DialogConfirmBinding(this as LinearLayout, findViewById(R.id.tv_title)!!, findViewById(R.id.tv_content)!!,
                findViewById(R.id.tv_sure)!!, findViewById(R.id.tv_cancel)!!)
        }
    }
}
