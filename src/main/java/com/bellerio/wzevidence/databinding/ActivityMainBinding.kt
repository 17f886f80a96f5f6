package com.bellerio.wzevidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class ActivityMainBinding private constructor(
    private val rootView: FrameLayout, val vCover: View, val bnvMenu: BottomNavigationView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding =
            bind(inflater.inflateBinding(R.layout.activity_main, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityMainBinding = with(rootView) {
            ActivityMainBinding(this as FrameLayout, findViewById(R.id.v_cover)!!, findViewById(R.id.bnv_menu)!!)
        }
    }
}
