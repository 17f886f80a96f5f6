package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_person.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityPersonBinding private constructor(
    private val rootView: LinearLayout,
    val tvName: TextView,
    val tvSex: TextView,
    val tvIdCard: TextView,
    val tvAddress: TextView,
    val llContentContainer: LinearLayout,
    val llImgContainer: LinearLayout,
    val ivIdCardFront: ImageView,
    val ivIdCardReverse: ImageView,
    val ivIdCard: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPersonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPersonBinding {
            val root = inflater.inflate(R.layout.activity_person, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityPersonBinding = ActivityPersonBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_name)!!,
            rootView.findViewById(R.id.tv_sex)!!,
            rootView.findViewById(R.id.tv_id_card)!!,
            rootView.findViewById(R.id.tv_address)!!,
            rootView.findViewById(R.id.ll_content_container)!!,
            rootView.findViewById(R.id.ll_img_container)!!,
            rootView.findViewById(R.id.iv_id_card_front)!!,
            rootView.findViewById(R.id.iv_id_card_reverse)!!,
            rootView.findViewById(R.id.iv_id_card)!!
        )
    }
}
