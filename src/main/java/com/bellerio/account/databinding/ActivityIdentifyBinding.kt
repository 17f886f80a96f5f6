/*
 * View binding with a single image view. bind casts the root to LinearLayout and requires
 * iv_image, throwing NullPointerException when the layout lacks it.
 */
package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityIdentifyBinding private constructor(
    private val rootView: LinearLayout, val ivImage: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Shorthand for inflating without a parent and without attaching.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityIdentifyBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIdentifyBinding =
            bind(inflater.inflateBinding(R.layout.activity_identify, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityIdentifyBinding = with(rootView) {
            ActivityIdentifyBinding(this as LinearLayout, findViewById(R.id.iv_image)!!)
        }
    }
}
