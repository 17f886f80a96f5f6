/*
 * Requests an SMS code for a mobile number, then resets the password with that code, its token and
 * the new password typed twice, all through ResetPasswordPresenter. onSmsCodeSent stores the token
 * the presenter returns and starts a countdown of 60 on the code TextView. That token goes with
 * the later reset request. The reset button is enabled only while all four inputs are non-empty;
 * there is no user type or agreement gate here.
 */
package com.bellerio.account.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.R
import com.bellerio.account.databinding.ActivityResetPasswordBinding
import com.bellerio.common.base.BaseTitleActivity

import com.bellerio.account.presenter.ResetPasswordPresenter
import account.ui.VerifyCodeHelper
import com.bellerio.account.presenter.callback.ResetPasswordCallback
import com.bellerio.common.ui.watcher.TextWatcherAdapter

/**
 * 重置密码页：路由 `/account/ResetPasswordActivity`。
 * 点 `tv_code` 发送验证码，`btn_reset` 提交重置。逻辑见
 * [ResetPasswordPresenter]。
 */
@Route(path = "/account/ResetPasswordActivity")
class ResetPasswordActivity : BaseTitleActivity<ActivityResetPasswordBinding>(),
    View.OnClickListener, ResetPasswordCallback.View {

    /**
     * Created on first use, the first time tv_code or btn_reset is clicked.
     */
    private val presenter: ResetPasswordPresenter by lazy { createPresenter(ResetPasswordPresenter::class.java) }
    /**
     * Null until onSmsCodeSent runs; a later send replaces it.
     */
    private var smsToken: String? = null

    override fun setupTitleBar() {
        super.setupTitleBar()
        titleBuilder.setLeftIcon(R.drawable.ic_close2).setTitle("").build()
    }

    override fun onSmsCodeSent(token: String?) {
        smsToken = token
        // 验证码发出后在验证码 TextView 上启动倒计时。
        VerifyCodeHelper.startCountdown(binding.tvCode, 60L)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch.
        when (v?.id) {
            R.id.tv_code -> {
                presenter.sendSmsCode(
                    mobile = getInputText(binding.etMobile)
                )
            }
            R.id.btn_reset -> {
                // The button is enabled only when all four inputs are non-empty, but smsToken is
                // not checked and may still be null here. Comparing the two passwords is left to
                // the presenter.
                presenter.resetPassword(
                    mobile = getInputText(binding.etMobile),
                    code = getInputText(binding.etCode),
                    smsToken = smsToken,
                    password1 = getInputText(binding.etPassword),
                    password2 = getInputText(binding.etPassword2)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 离开时取消倒计时。
        VerifyCodeHelper.cancelCountdown()
    }

    override fun initListener() {
        super.initListener()
        // Only these two views are routed to onClick.
        setClickListeners(this, binding.tvCode, binding.btnReset)
        addTextChangedListeners(
            object : TextWatcherAdapter() {
                // Until the first edit, the button keeps the state set in the layout.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    // 任一字段为空即禁止提交。
                    binding.btnReset.isEnabled = !isAnyEmpty(
                        getInputText(binding.etMobile),
                        getInputText(binding.etCode),
                        getInputText(binding.etPassword),
                        getInputText(binding.etPassword2)
                    )
                }
            },
            binding.etMobile,
            binding.etCode,
            binding.etPassword,
            binding.etPassword2
        )
    }
}
