package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.bellerio.common.widget.indicator.IndicatorLayout
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_order.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityOrderBinding private constructor(
    private val rootView: LinearLayout,
    val ilTitle: IndicatorLayout,
    val vpContent: ViewPager
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOrderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOrderBinding {
            val root = inflater.inflate(R.layout.activity_order, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityOrderBinding = ActivityOrderBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.il_title)!!,
            rootView.findViewById(R.id.vp_content)!!
        )
    }
}
