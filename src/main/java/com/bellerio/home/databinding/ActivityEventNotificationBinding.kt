/*
 * Binds the event notification layout: an explanation text, a copy text and a confirm button under
 * a LinearLayout root. bind finds each view once by id after inflating.
 */
package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityEventNotificationBinding private constructor(
    private val rootView: LinearLayout, val tvExplain: TextView, val tvCopy: TextView, val btnConfirm: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates without a parent or attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityEventNotificationBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEventNotificationBinding =
            bind(inflater.inflateBinding(R.layout.activity_event_notification, parent, attachToParent))

        /**
         * A root that is not a LinearLayout, or a missing id, throws here when the binding is
         * made, not when a view is first used.
         */
        @JvmStatic fun bind(rootView: View): ActivityEventNotificationBinding = with(rootView) {
            ActivityEventNotificationBinding(
                this as LinearLayout, findViewById(R.id.tv_explain)!!, findViewById(R.id.tv_copy)!!,
                findViewById(R.id.btn_confirm)!!)
        }
    }
}
