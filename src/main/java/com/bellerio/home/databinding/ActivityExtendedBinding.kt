package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityExtendedBinding private constructor(
    private val rootView: FrameLayout, val mExtendedViewpager: ViewPager
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityExtendedBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityExtendedBinding =
            bind(inflater.inflateBinding(R.layout.activity_extended, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityExtendedBinding = with(rootView) {
            ActivityExtendedBinding(this as FrameLayout, findViewById(R.id.m_extended_viewpager)!!)
        }
    }
}
