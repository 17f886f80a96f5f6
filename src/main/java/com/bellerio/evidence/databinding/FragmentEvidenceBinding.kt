package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.bellerio.common.widget.indicator.IndicatorLayout
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/fragment_evidence.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class FragmentEvidenceBinding private constructor(
    private val rootView: LinearLayout,
    val llSearch: LinearLayout,
    val ilTitle: IndicatorLayout,
    val rlTips: RelativeLayout,
    val vpContent: ViewPager
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentEvidenceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEvidenceBinding {
            val root = inflater.inflate(R.layout.fragment_evidence, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentEvidenceBinding = FragmentEvidenceBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.ll_search)!!,
            rootView.findViewById(R.id.il_title)!!,
            rootView.findViewById(R.id.rl_tips)!!,
            rootView.findViewById(R.id.vp_content)!!
        )
    }
}
