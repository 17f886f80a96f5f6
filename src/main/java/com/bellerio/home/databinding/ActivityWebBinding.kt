package com.bellerio.home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.inflateBinding
import com.bellerio.wzevidence.R

class ActivityWebBinding private constructor(
    private val rootView: LinearLayout, val wvContent: WebView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityWebBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWebBinding =
            bind(inflater.inflateBinding(R.layout.activity_web, parent, attachToParent))

        @JvmStatic fun bind(rootView: View): ActivityWebBinding = with(rootView) {
            ActivityWebBinding(this as LinearLayout, findViewById(R.id.wv_content)!!)
        }
    }
}
