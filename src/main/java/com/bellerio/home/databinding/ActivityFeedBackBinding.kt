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
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityFeedBackBinding private constructor(
    private val rootView: LinearLayout, val tgGroup: RadioGroup, val etDescribe: EditText, val tvFontSize: TextView,
    val btnSubmit: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityFeedBackBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFeedBackBinding =
            bind(inflater.inflateBinding(R.layout.activity_feed_back, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityFeedBackBinding = with(rootView) {
            ActivityFeedBackBinding(
                this as LinearLayout, findViewById(R.id.tg_group)!!, findViewById(R.id.et_describe)!!,
                findViewById(R.id.tv_font_size)!!, findViewById(R.id.btn_submit)!!)
        }
    }
}
