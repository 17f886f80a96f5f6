/*
 * Binds one list row: a state image and code, company and date texts under a LinearLayout root.
 * The row's views are looked up once here, so code holding the binding does not search the row
 * again.
 */
package com.bellerio.evidence.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ItemEvidenceBinding private constructor(
    private val rootView: LinearLayout, val ivState: ImageView, val tvCode: TextView, val tvCompanyName: TextView,
    val tvDate: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ItemEvidenceBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemEvidenceBinding =
            bind(inflater.inflateBinding(R.layout.item_evidence, parent, attachToParent))

        /**
         * Throws if the row root is not a LinearLayout or any of the four ids is missing, so the
         * row layout must keep all of them.
         */
        @JvmStatic fun bind(rootView: View): ItemEvidenceBinding = with(rootView) {
            ItemEvidenceBinding(this as LinearLayout, findViewById(R.id.iv_state)!!, findViewById(R.id.tv_code)!!,
                findViewById(R.id.tv_company_name)!!, findViewById(R.id.tv_date)!!)
        }
    }
}
