package com.bellerio.apply.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/fragment_apply.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class FragmentApplyBinding private constructor(
    private val rootView: LinearLayout,
    val tvCopy: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentApplyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentApplyBinding {
            val root = inflater.inflate(R.layout.fragment_apply, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentApplyBinding = FragmentApplyBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_copy)!!
        )
    }
}
