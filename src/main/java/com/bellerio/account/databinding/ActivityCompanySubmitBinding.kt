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
 * View binding of `res/layout/activity_company_submit.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityCompanySubmitBinding private constructor(
    private val rootView: LinearLayout,
    val tvDownload: TextView,
    val tvPath: TextView,
    val ivAttorney: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCompanySubmitBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCompanySubmitBinding {
            val root = inflater.inflate(R.layout.activity_company_submit, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityCompanySubmitBinding = ActivityCompanySubmitBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_download)!!,
            rootView.findViewById(R.id.tv_path)!!,
            rootView.findViewById(R.id.iv_attorney)!!
        )
    }
}
