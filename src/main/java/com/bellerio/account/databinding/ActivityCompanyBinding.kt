/*
 * View binding for the company info layout, built only through the companion. inflate hands the
 * root to bind, which casts it to LinearLayout and requires tv_company, tv_contact_name,
 * tv_address and iv_attorney. bind fails with NullPointerException when any of them is absent.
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

class ActivityCompanyBinding private constructor(
    private val rootView: LinearLayout, val tvCompany: TextView, val tvContactName: TextView, val tvAddress: TextView,
    val ivAttorney: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The one-argument form inflates with no parent and without attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityCompanyBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCompanyBinding =
            bind(inflater.inflateBinding(R.layout.activity_company, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityCompanyBinding = with(rootView) {
            ActivityCompanyBinding(
                this as LinearLayout, findViewById(R.id.tv_company)!!, findViewById(R.id.tv_contact_name)!!,
                findViewById(R.id.tv_address)!!, findViewById(R.id.iv_attorney)!!)
        }
    }
}
