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
 * View binding of `res/layout/activity_company.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityCompanyBinding private constructor(
    private val rootView: LinearLayout,
    val tvCompany: TextView,
    val tvContactName: TextView,
    val tvAddress: TextView,
    val ivAttorney: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCompanyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCompanyBinding {
            val root = inflater.inflate(R.layout.activity_company, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityCompanyBinding = ActivityCompanyBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_company)!!,
            rootView.findViewById(R.id.tv_contact_name)!!,
            rootView.findViewById(R.id.tv_address)!!,
            rootView.findViewById(R.id.iv_attorney)!!
        )
    }
}
