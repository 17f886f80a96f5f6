/*
 * Shows a web page whose title and address come from the pageTitle and webUrl intent extras, with
 * JavaScript on. Back presses walk the page history first.
 */
package com.bellerio.home.activity

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityWebBinding

/** 网页：标题取 `pageTitle`，加载 `webUrl` */
@Route(path = "/home/WebActivity")
class WebActivity : BaseTitleActivity<ActivityWebBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        titleBuilder.setTitle(intent.getStringExtra("pageTitle") ?: "").build()
        binding.wvContent.settings.javaScriptEnabled = true
        // Links open inside this page instead of an outside browser.
        binding.wvContent.webViewClient = WebViewClient()
    }

    override fun initData() {
        super.initData()
        // Without a webUrl extra nothing is loaded and the view stays blank.
        intent.getStringExtra("webUrl")?.let { binding.wvContent.loadUrl(it) }
    }

    override fun onBackPressed() {
        // Back leaves the activity only when the web view has no earlier page.
        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.wvContent.destroy()
        super.onDestroy()
    }
}
