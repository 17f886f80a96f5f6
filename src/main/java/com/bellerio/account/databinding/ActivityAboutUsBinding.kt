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
 * View binding of `res/layout/activity_about_us.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityAboutUsBinding private constructor(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val ivCode: ImageView,
    val tvCopy: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAboutUsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAboutUsBinding {
            val root = inflater.inflate(R.layout.activity_about_us, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityAboutUsBinding = ActivityAboutUsBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_title)!!,
            rootView.findViewById(R.id.iv_code)!!,
            rootView.findViewById(R.id.tv_copy)!!
        )
    }
}
