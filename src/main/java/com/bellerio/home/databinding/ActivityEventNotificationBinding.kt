package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_event_notification.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityEventNotificationBinding private constructor(
    private val rootView: LinearLayout,
    val tvExplain: TextView,
    val tvCopy: TextView,
    val btnConfirm: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEventNotificationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEventNotificationBinding {
            val root = inflater.inflate(R.layout.activity_event_notification, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityEventNotificationBinding = ActivityEventNotificationBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_explain)!!,
            rootView.findViewById(R.id.tv_copy)!!,
            rootView.findViewById(R.id.btn_confirm)!!
        )
    }
}
