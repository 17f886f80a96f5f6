package com.bellerio.account.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/fragment_account.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class FragmentAccountBinding private constructor(
    private val rootView: LinearLayout,
    val tvName: TextView,
    val tvPoints: TextView,
    val tvInfo: TextView,
    val tvOrder: TextView,
    val tvMoney: TextView,
    val tvAbout: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountBinding {
            val root = inflater.inflate(R.layout.fragment_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAccountBinding = FragmentAccountBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_name)!!,
            rootView.findViewById(R.id.tv_points)!!,
            rootView.findViewById(R.id.tv_info)!!,
            rootView.findViewById(R.id.tv_order)!!,
            rootView.findViewById(R.id.tv_money)!!,
            rootView.findViewById(R.id.tv_about)!!
        )
    }
}
