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
 * View binding of `res/layout/item_order.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ItemOrderBinding private constructor(
    private val rootView: LinearLayout,
    val ivState: ImageView,
    val tvCompanyName: TextView,
    val tvCode: TextView,
    val tvDate: TextView,
    val tvIntegral: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemOrderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOrderBinding {
            val root = inflater.inflate(R.layout.item_order, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ItemOrderBinding = ItemOrderBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.iv_state)!!,
            rootView.findViewById(R.id.tv_company_name)!!,
            rootView.findViewById(R.id.tv_code)!!,
            rootView.findViewById(R.id.tv_date)!!,
            rootView.findViewById(R.id.tv_integral)!!
        )
    }
}
