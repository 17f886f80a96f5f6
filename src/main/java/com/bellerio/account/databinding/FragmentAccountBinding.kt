/*
 * Binds the fragment_account layout to typed fields for six text views under a LinearLayout root.
 * AccountFragment writes tvName and tvPoints and uses the other four as click targets.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class FragmentAccountBinding private constructor(
    private val rootView: LinearLayout, val tvName: TextView, val tvPoints: TextView, val tvInfo: TextView,
    val tvOrder: TextView, val tvMoney: TextView, val tvAbout: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentAccountBinding = inflate(inflater, null, false)

        /**
         * BaseFragment invokes this three-argument overload by reflection with attachToParent
         * false, because the fragment manager adds the returned root itself.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountBinding =
            bind(inflater.inflateBinding(R.layout.fragment_account, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): FragmentAccountBinding = with(rootView) {
            // If any of the six ids is missing, the !! assertion throws NullPointerException.
            FragmentAccountBinding(this as LinearLayout, findViewById(R.id.tv_name)!!, findViewById(R.id.tv_points)!!,
                findViewById(R.id.tv_info)!!, findViewById(R.id.tv_order)!!, findViewById(R.id.tv_money)!!,
                findViewById(R.id.tv_about)!!)
        }
    }
}
