package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/activity_shot.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class ActivityShotBinding private constructor(
    private val rootView: LinearLayout,
    val tvAddress: TextView,
    val tvCoordinate: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityShotBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityShotBinding {
            val root = inflater.inflate(R.layout.activity_shot, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityShotBinding = ActivityShotBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_address)!!,
            rootView.findViewById(R.id.tv_coordinate)!!
        )
    }
}
