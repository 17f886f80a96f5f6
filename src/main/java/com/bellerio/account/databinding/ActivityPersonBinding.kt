/*
 * Binds the activity_person layout to typed fields: four text views, two LinearLayout containers
 * and three image views under a LinearLayout root. inflate builds the tree through inflateBinding
 * and passes it to bind. bind resolves every id once, so callers read fields instead of searching
 * the tree again.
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

class ActivityPersonBinding private constructor(
    private val rootView: LinearLayout, val tvName: TextView, val tvSex: TextView, val tvIdCard: TextView,
    val tvAddress: TextView, val llContentContainer: LinearLayout, val llImgContainer: LinearLayout,
    val ivIdCardFront: ImageView, val ivIdCardReverse: ImageView, val ivIdCard: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityPersonBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPersonBinding =
            bind(inflater.inflateBinding(R.layout.activity_person, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityPersonBinding = with(rootView) {
            // The arguments follow the constructor order, and each findViewById call gets its type
            // from its parameter. Swapping two ids of different view types therefore fails only at
            // runtime, with ClassCastException, and a missing id throws NullPointerException.
            ActivityPersonBinding(this as LinearLayout, findViewById(R.id.tv_name)!!, findViewById(R.id.tv_sex)!!,
                findViewById(R.id.tv_id_card)!!, findViewById(R.id.tv_address)!!,
                findViewById(R.id.ll_content_container)!!, findViewById(R.id.ll_img_container)!!,
                findViewById(R.id.iv_id_card_front)!!, findViewById(R.id.iv_id_card_reverse)!!,
                findViewById(R.id.iv_id_card)!!)
        }
    }
}
