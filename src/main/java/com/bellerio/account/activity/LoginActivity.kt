/*
 * Login page offering password or SMS-code login. The mode flag picks which input rows are visible
 * and which presenter call the login button makes. A code is sent through the presenter, and its
 * token arrives in onToken. The token is kept for the SMS login and starts the resend countdown on
 * the code button, which onDestroy cancels.
 */
package com.bellerio.account.activity

import android.view.View
import account.ui.VerifyCodeHelper
import app.account.LoginPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityLoginBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.wzevidence.R
import module.account.callback.SmsCallback

/** 登录页：密码登录与验证码登录，逻辑见 [LoginPresenter] */
@Route(path = "/account/LoginActivity")
class LoginActivity : BaseTitleActivity<ActivityLoginBinding>(), View.OnClickListener,
    SmsCallback.SmsListener {

    private val presenter by lazy { createPresenter(LoginPresenter::class.java) }

    /** 最近一次发送验证码返回的 token，验证码登录时提交 */
    private var smsToken: String? = null

    /**
     * Current password visibility. It is handed to VerifyCodeHelper and replaced by the value it
     * returns.
     */
    private var isDisplay = false

    /** true 为验证码登录，false 为密码登录 */
    private var isSmsLogin = false

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("登录").build()
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(
            this, binding.ivEye, binding.tvCode, binding.btnLogin, binding.tvSwitch,
            binding.tvRegister, binding.tvForget
        )
    }

    override fun onToken(token: String?) {
        smsToken = token
        // Each token received restarts the countdown on the code button.
        VerifyCodeHelper.startCountdown(binding.tvCode, 60L)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_eye -> {
                isDisplay = VerifyCodeHelper.togglePasswordVisibility(isDisplay, binding.etPassword, binding.ivEye)
            }
            R.id.tv_code -> presenter.sendSmsCode(getInputText(binding.etMobile))
            R.id.btn_login -> {
                if (isSmsLogin) {
                    // smsToken is null until a code has been sent on this page, and the latest
                    // token wins if several were sent.
                    presenter.loginWithSms(getInputText(binding.etMobile), getInputText(binding.etCode), smsToken)
                } else {
                    presenter.loginWithPassword(getInputText(binding.etMobile), getInputText(binding.etPassword))
                }
            }
            R.id.tv_switch -> switchLoginType()
            R.id.tv_register -> navigate("/account/RegisterActivity")
            R.id.tv_forget -> navigate("/account/ResetPasswordActivity")
        }
    }

    /** 在密码登录与验证码登录之间切换，只显示当前方式的输入行 */
    private fun switchLoginType() {
        // Starting from password mode, one tap hides the password row, shows the code row and
        // relabels the switch to 密码登录, the way back; a second tap restores password mode.
        isSmsLogin = !isSmsLogin
        binding.llPassword.visibility = if (isSmsLogin) View.GONE else View.VISIBLE
        binding.llCode.visibility = if (isSmsLogin) View.VISIBLE else View.GONE
        binding.tvSwitch.text = if (isSmsLogin) "密码登录" else "验证码登录"
    }

    override fun onDestroy() {
        super.onDestroy()
        VerifyCodeHelper.cancelCountdown()
    }
}
