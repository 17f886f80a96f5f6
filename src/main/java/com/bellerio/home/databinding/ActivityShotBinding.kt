package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityShotBinding private constructor(
    private val rootView: LinearLayout, val tvAddress: TextView, val tvCoordinate: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityShotBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityShotBinding =
            bind(inflater.inflateBinding(R.layout.activity_shot, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityShotBinding = with(rootView) {
            ActivityShotBinding(
                this as LinearLayout, findViewById(R.id.tv_address)!!, findViewById(R.id.tv_coordinate)!!)
        }
    }
}
