package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_extended.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityExtendedBinding private constructor(
    private val rootView: FrameLayout,
    val mExtendedViewpager: ViewPager
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityExtendedBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityExtendedBinding {
            val root = inflater.inflate(R.layout.activity_extended, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityExtendedBinding = ActivityExtendedBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.m_extended_viewpager)!!
        )
    }
}
