package com.bellerio.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

class DialogUpdateBinding private constructor(
    private val rootView: LinearLayout,
    val tvVersion: TextView,
    val tvUpdateContent: TextView,
    val tvUpdate: TextView,
    val tvCancel: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogUpdateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUpdateBinding {
            val root = inflater.inflate(R.layout.dialog_update, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogUpdateBinding = DialogUpdateBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_version)!!,
            rootView.findViewById(R.id.tv_update_content)!!,
            rootView.findViewById(R.id.tv_update)!!,
            rootView.findViewById(R.id.tv_cancel)!!
        )
    }
}
