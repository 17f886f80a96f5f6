/*
 * Hand-written view binding for the about-us layout. The private constructor forces creation
 * through inflate or bind, and bind looks up each view by id. A root that is not a LinearLayout
 * throws ClassCastException, and a missing id throws NullPointerException from !!, so the layout
 * must keep these ids.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityAboutUsBinding private constructor(
    private val rootView: LinearLayout, val tvTitle: TextView, val ivCode: ImageView, val tvCopy: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityAboutUsBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAboutUsBinding =
            bind(inflater.inflateBinding(R.layout.activity_about_us, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityAboutUsBinding = with(rootView) {
            ActivityAboutUsBinding(this as LinearLayout, findViewById(R.id.tv_title)!!, findViewById(R.id.iv_code)!!,
                findViewById(R.id.tv_copy)!!)
        }
    }
}
