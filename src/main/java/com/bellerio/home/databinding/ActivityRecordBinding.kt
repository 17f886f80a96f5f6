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

class ActivityRecordBinding private constructor(
    private val rootView: LinearLayout, val tvTime: TextView, val tvStatus: TextView, val tvAddress: TextView,
    val btnStart: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityRecordBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRecordBinding =
            bind(inflater.inflateBinding(R.layout.activity_record, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityRecordBinding = with(rootView) {
            ActivityRecordBinding(this as LinearLayout, findViewById(R.id.tv_time)!!, findViewById(R.id.tv_status)!!,
                findViewById(R.id.tv_address)!!, findViewById(R.id.btn_start)!!)
        }
    }
}
