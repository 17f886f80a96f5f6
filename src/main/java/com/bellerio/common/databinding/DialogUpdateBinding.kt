/*
 * View binding for the update dialog layout: the inflate overloads inflate it and bind looks up
 * the version, update content, update and cancel text views.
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

class DialogUpdateBinding private constructor(
    private val rootView: LinearLayout, val tvVersion: TextView, val tvUpdateContent: TextView, val tvUpdate: TextView,
    val tvCancel: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogUpdateBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUpdateBinding =
            bind(inflater.inflateBinding(R.layout.dialog_update, parent, attachToParent))

        /**
         * The root must be a LinearLayout, and each of the four ids must be present or the !!
         * throws a NullPointerException.
         */
        @JvmStatic fun bind(rootView: View): DialogUpdateBinding = with(rootView) {
            DialogUpdateBinding(
                this as LinearLayout, findViewById(R.id.tv_version)!!, findViewById(R.id.tv_update_content)!!,
                findViewById(R.id.tv_update)!!, findViewById(R.id.tv_cancel)!!)
        }
    }
}
