/*
 * Binds the activity_order layout to typed fields for an IndicatorLayout title strip and a
 * ViewPager under a LinearLayout root. Both inflate overloads go through inflateBinding and end in
 * bind. @JvmStatic puts these methods on the class itself, where the base classes find them by
 * reflection.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.bellerio.common.widget.indicator.IndicatorLayout
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityOrderBinding private constructor(
    private val rootView: LinearLayout, val ilTitle: IndicatorLayout, val vpContent: ViewPager
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityOrderBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOrderBinding =
            bind(inflater.inflateBinding(R.layout.activity_order, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityOrderBinding = with(rootView) {
            // Each findViewById call takes its view type from the matching constructor parameter.
            // If either id is missing, the !! assertion throws NullPointerException.
            ActivityOrderBinding(this as LinearLayout, findViewById(R.id.il_title)!!, findViewById(R.id.vp_content)!!)
        }
    }
}
