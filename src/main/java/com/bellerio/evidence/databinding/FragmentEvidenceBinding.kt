/*
 * Binds the evidence fragment layout: a search row, an indicator title, a tips area and a
 * ViewPager under a LinearLayout root. bind finds each view once by id, after either inflate
 * overload.
 */
package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.bellerio.common.widget.indicator.IndicatorLayout
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class FragmentEvidenceBinding private constructor(
    private val rootView: LinearLayout, val llSearch: LinearLayout, val ilTitle: IndicatorLayout,
    val rlTips: RelativeLayout, val vpContent: ViewPager
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates detached, leaving attachment to the caller.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentEvidenceBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEvidenceBinding =
            bind(inflater.inflateBinding(R.layout.fragment_evidence, parent, attachToParent))

        /**
         * The root cast and every !! lookup throw at bind time when the layout's root type or an
         * id no longer matches.
         */
        @JvmStatic fun bind(rootView: View): FragmentEvidenceBinding = with(rootView) {
            FragmentEvidenceBinding(this as LinearLayout, findViewById(R.id.ll_search)!!, findViewById(R.id.il_title)!!,
                findViewById(R.id.rl_tips)!!, findViewById(R.id.vp_content)!!)
        }
    }
}
