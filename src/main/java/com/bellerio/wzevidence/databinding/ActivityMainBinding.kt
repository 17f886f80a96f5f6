package com.bellerio.wzevidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class ActivityMainBinding private constructor(
    private val rootView: FrameLayout,
    val vCover: View,
    val bnvMenu: BottomNavigationView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding = ActivityMainBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.v_cover)!!,
            rootView.findViewById(R.id.bnv_menu)!!
        )
    }
}
