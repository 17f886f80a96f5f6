package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/item_evidence.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ItemEvidenceBinding private constructor(
    private val rootView: LinearLayout,
    val ivState: ImageView,
    val tvCode: TextView,
    val tvCompanyName: TextView,
    val tvDate: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemEvidenceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemEvidenceBinding {
            val root = inflater.inflate(R.layout.item_evidence, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ItemEvidenceBinding = ItemEvidenceBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.iv_state)!!,
            rootView.findViewById(R.id.tv_code)!!,
            rootView.findViewById(R.id.tv_company_name)!!,
            rootView.findViewById(R.id.tv_date)!!
        )
    }
}
