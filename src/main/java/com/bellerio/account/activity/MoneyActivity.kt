/*
 * Shows a pricing note with its web address coloured, and copies that address to the clipboard
 * when the text is tapped.
 */
package com.bellerio.account.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityMoneyBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.account.R
import lib.image.ClipboardUtil

@Route(path = "/account/MoneyActivity")
class MoneyActivity : BaseTitleActivity<ActivityMoneyBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("资费说明").build()

        val contentStr =
            "1.Web端平台的账号积分与APP端的账号积分互相通用。\n2. 公证存证App的积分可前往Web端平台：https://portal.example/home 进行获取或联系客服获取。\n3. 客服电话：0000-0000000（工作日：08:30-12:00、14:00-17:30；周六：09:00-11:30、14:00-17:00）。"
        val spannableStr = SpannableString(contentStr)
        val styleStr = "https://portal.example/home"
        // If the address does not appear in contentStr, indexOf returns -1 and no span is set.
        // That guard keeps setSpan from getting a negative start.
        val startIndex = contentStr.indexOf(styleStr)
        if (startIndex != -1) {
            spannableStr.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.blue_1e2b8e)),
                startIndex,
                startIndex + styleStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.tvCopy.text = spannableStr
    }

    override fun initListener() {
        super.initListener()
        binding.tvCopy.setOnClickListener {
            // This literal is separate from styleStr and contentStr, so changing the address means
            // editing all three.
            ClipboardUtil.copy(this, "data", "https://portal.example/home")
            showToast("复制成功")
        }
    }

}
