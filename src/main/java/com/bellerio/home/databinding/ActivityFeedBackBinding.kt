package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_feed_back.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityFeedBackBinding private constructor(
    private val rootView: LinearLayout,
    val tgGroup: RadioGroup,
    val etDescribe: EditText,
    val tvFontSize: TextView,
    val btnSubmit: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFeedBackBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFeedBackBinding {
            val root = inflater.inflate(R.layout.activity_feed_back, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityFeedBackBinding = ActivityFeedBackBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tg_group)!!,
            rootView.findViewById(R.id.et_describe)!!,
            rootView.findViewById(R.id.tv_font_size)!!,
            rootView.findViewById(R.id.btn_submit)!!
        )
    }
}
