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
 * View binding of `res/layout/activity_video_tape.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityVideoTapeBinding private constructor(
    private val rootView: LinearLayout,
    val tvTime: TextView,
    val tvStatus: TextView,
    val tvAddress: TextView,
    val btnStart: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoTapeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityVideoTapeBinding {
            val root = inflater.inflate(R.layout.activity_video_tape, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityVideoTapeBinding = ActivityVideoTapeBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_time)!!,
            rootView.findViewById(R.id.tv_status)!!,
            rootView.findViewById(R.id.tv_address)!!,
            rootView.findViewById(R.id.btn_start)!!
        )
    }
}
