package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.wzevidence.R

/**
 * View binding of `res/layout/fragment_home.xml`, written by hand in the shape of a generated one:
 * one property per view id (camelCase of the id).
 */
class FragmentHomeBinding private constructor(
    private val rootView: LinearLayout,
    val llAuthentication: LinearLayout,
    val tvStatusContent: TextView,
    val tvShot: TextView,
    val tvVideoTape: TextView,
    val tvRecord: TextView,
    val tvScreen: TextView,
    val tvFeedback: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHomeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing view throws NullPointerException, as a generated binding does.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentHomeBinding = FragmentHomeBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.ll_authentication)!!,
            rootView.findViewById(R.id.tv_status_content)!!,
            rootView.findViewById(R.id.tv_shot)!!,
            rootView.findViewById(R.id.tv_video_tape)!!,
            rootView.findViewById(R.id.tv_record)!!,
            rootView.findViewById(R.id.tv_screen)!!,
            rootView.findViewById(R.id.tv_feedback)!!
        )
    }
}
