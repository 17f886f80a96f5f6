/*
 * View binding for the company submission layout. The companion's inflate passes the inflated root
 * to bind, which casts it to LinearLayout and fetches the download text, the path text and the
 * attorney image. bind throws if any of these ids is missing.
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

class ActivityCompanySubmitBinding private constructor(
    private val rootView: LinearLayout, val tvDownload: TextView, val tvPath: TextView, val ivAttorney: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a null parent and no attaching, the root comes back unattached.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityCompanySubmitBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCompanySubmitBinding =
            bind(inflater.inflateBinding(R.layout.activity_company_submit, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityCompanySubmitBinding = with(rootView) {
            ActivityCompanySubmitBinding(
                this as LinearLayout, findViewById(R.id.tv_download)!!, findViewById(R.id.tv_path)!!,
                findViewById(R.id.iv_attorney)!!)
        }
    }
}
