/*
 * Shows a notice screen with the platform domain coloured inside the notice text. It also tells
 * how many minutes of recording the current account balance buys at the stated rate of 2 points
 * per minute. A five-second countdown keeps the confirm button disabled. initListener wires the
 * clicks and starts the lazily built timer, and onDestroy cancels it. The copy button puts the
 * domain on the clipboard, and confirm navigates to the ScreenActivity route and closes this
 * screen.
 */
package com.bellerio.home.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import lib.image.ClipboardUtil
import com.bellerio.common.base.BaseTitleActivity
import app.util.size.NumberUtil
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.R
import com.bellerio.home.databinding.ActivityEventNotificationBinding
import java.math.BigDecimal

@SuppressLint("SetTextI18n")
@Route(path = "/home/EventNotificationActivity")
class EventNotificationActivity : BaseTitleActivity<ActivityEventNotificationBinding>(),
    View.OnClickListener {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("告知书").build()
        val notice =
            "如需要达到更好取证效果，对于网上购买、网上浏览、查看微信朋友圈、查看电子邮箱等可以使用公证处提供的设备取证的，建议登录示例公证数据存储平台（域名https://storage.example/），使用存储平台的过程取证或移动端取证功能。过程取证和移动端取证使用平台设备进行录屏取证操作，保证了用户取证过程未经篡改以及取证环境的清洁性。"
        val spannableString = SpannableString(notice)
        val domain = "https://storage.example/"
        // indexOf returns -1 when the domain text is absent from the notice, and the colour span
        // is then skipped; otherwise the span covers exactly the domain's characters.
        val domainStart = notice.indexOf(domain)
        if (domainStart != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.blue_1e2b8e
                    )
                ), domainStart, domainStart + domain.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        //一键复制
        binding.tvCopy.text = spannableString
        //当前账户剩余
        val balance = BigDecimal(AccountHelper.getBalance()).toDouble()
        binding.tvExplain.text =
            "1.取证计费2积分/分钟，当前账户剩余${balance}积分，可供录制时长${
                NumberUtil.divide(balance, 2.0, 2)
            }分钟，超时将自动结束取证。(注：系统支持单次取证最大时长60分钟) "
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_copy -> {
                //一键复制
                ClipboardUtil.copy(this, "data", "https://storage.example/")
                showToast("复制成功")
            }

            R.id.btn_confirm -> {
                //我已知晓
                navigate("/home/ScreenActivity").finish()
            }
        }
    }

    /**
     * Lazy, so the timer is created on its first use in initListener; it fires about once a second
     * for five seconds.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                binding.btnConfirm.isEnabled = true
                binding.btnConfirm.text = "我已知晓"
            }

            /**
             * Integer division truncates the remaining time, so 2999 ms shows as 2s; the button
             * stays disabled on every tick until onFinish enables it.
             */
            override fun onTick(millisUntilFinished: Long) {
                binding.btnConfirm.isEnabled = false
                binding.btnConfirm.text = "我已知晓（${millisUntilFinished / 1000}s）"
            }
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, binding.tvCopy, binding.btnConfirm)
        countDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks or onFinish from touching the binding after the
        // activity is destroyed.
        countDownTimer.cancel()
    }
}
