package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class FragmentHomeBinding private constructor(
    private val rootView: LinearLayout, val llAuthentication: LinearLayout, val tvStatusContent: TextView,
    val tvShot: TextView, val tvVideoTape: TextView, val tvRecord: TextView, val tvScreen: TextView,
    val tvFeedback: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentHomeBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding =
            bind(inflater.inflateBinding(R.layout.fragment_home, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): FragmentHomeBinding = with(rootView) {
            FragmentHomeBinding(
                this as LinearLayout, findViewById(R.id.ll_authentication)!!, findViewById(R.id.tv_status_content)!!,
                findViewById(R.id.tv_shot)!!, findViewById(R.id.tv_video_tape)!!, findViewById(R.id.tv_record)!!,
                findViewById(R.id.tv_screen)!!, findViewById(R.id.tv_feedback)!!)
        }
    }
}
