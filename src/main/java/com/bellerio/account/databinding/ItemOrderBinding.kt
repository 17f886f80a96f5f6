/*
 * Binds the item_order layout, one order row with a state image and four text views under a
 * LinearLayout root, to typed fields. The three-argument inflate passes parent to the inflater, so
 * the root's layout parameters resolve against it even when attachToParent is false.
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

class ItemOrderBinding private constructor(
    private val rootView: LinearLayout, val ivState: ImageView, val tvCompanyName: TextView, val tvCode: TextView,
    val tvDate: TextView, val tvIntegral: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ItemOrderBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOrderBinding =
            bind(inflater.inflateBinding(R.layout.item_order, parent, attachToParent))

        /**
         * If any id is missing from the row layout, the !! assertion throws NullPointerException
         * when bind runs.
         */
        @JvmStatic fun bind(rootView: View): ItemOrderBinding = with(rootView) {
            ItemOrderBinding(this as LinearLayout, findViewById(R.id.iv_state)!!, findViewById(R.id.tv_company_name)!!,
                findViewById(R.id.tv_code)!!, findViewById(R.id.tv_date)!!, findViewById(R.id.tv_integral)!!)
        }
    }
}
