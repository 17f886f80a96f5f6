package com.bellerio.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

class ActivityBaseBinding private constructor(
    private val rootView: LinearLayout,
    val titleContainer: FrameLayout,
    val flBaseContainer: FrameLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBaseBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBaseBinding {
            val root = inflater.inflate(R.layout.activity_base, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityBaseBinding = ActivityBaseBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.title_container)!!,
            rootView.findViewById(R.id.fl_base_container)!!
        )
    }
}
