/*
 * Collects a mobile number, SMS code, two passwords, a user type and agreement consent, and hands
 * them to RegisterPresenter to send the code and to register. The presenter calls back
 * onSmsCodeSent with a token, which is stored and later sent with the register request. The
 * register button's enabled state is recomputed from isFormValid after every text change and after
 * every type or agreement tap. A new condition that gates submission must therefore also trigger
 * that recompute wherever it changes.
 */
package com.bellerio.account.activity

import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.R
import com.bellerio.account.databinding.ActivityRegisterBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageParams

import com.bellerio.account.presenter.RegisterPresenter
import account.ui.VerifyCodeHelper
import com.bellerio.account.presenter.callback.RegisterCallback
import com.bellerio.common.ui.watcher.TextWatcherAdapter

/**
 * 注册页：路由 `/account/RegisterActivity`。
 * 选好用户类型、勾选协议并填全表单后才允许提交。逻辑见 [RegisterPresenter] [RegisterCallback]。
 */
@Route(path = "/account/RegisterActivity")
class RegisterActivity : BaseTitleActivity<ActivityRegisterBinding>(),
    View.OnClickListener, RegisterCallback.View {

    /** "1"=个人、"2"=企业 */
    private var userType: String = ""
    /**
     * Null until the presenter calls onSmsCodeSent; a second send replaces it, and register
     * forwards whatever is held at submit time.
     */
    private var smsToken: String? = null
    /**
     * Not read from the layout; it starts false and flips on each tap of ll_select, so two taps
     * leave it false again.
     */
    private var agreed: Boolean = false

    /**
     * Created on first use, which is the first click that reaches sendSmsCode or register.
     */
    private val presenter: RegisterPresenter by lazy { createPresenter(RegisterPresenter::class.java) }

    /** 全通过：手机号/验证码/两次密码/用户类型 + 协议已勾选。 */
    private fun isFormValid(): Boolean =
        !TextUtils.isEmpty(getInputText(binding.etMobile)) &&
            !TextUtils.isEmpty(getInputText(binding.etCode)) &&
            !TextUtils.isEmpty(getInputText(binding.etPassword)) &&
            !TextUtils.isEmpty(getInputText(binding.etPassword2)) &&
            !TextUtils.isEmpty(userType) &&
            agreed

    override fun setupTitleBar() {
        super.setupTitleBar()
        // Keeps the base title bar setup, then swaps in the close icon and clears the title text.
        titleBuilder.setLeftIcon(R.drawable.ic_close2).setTitle("").build()
    }

    override fun onSmsCodeSent(token: String?) {
        smsToken = token
        // The countdown length is passed as the Long 60.
        VerifyCodeHelper.startCountdown(binding.tvCode, 60L)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ll_person_select -> {
                // Choosing a type overwrites the previous one rather than toggling it, so after
                // the first tap exactly one of the two icons shows filled.
                userType = "1"
                binding.ivPerson.setImageResource(R.drawable.ic_select_fill)
                binding.ivCompany.setImageResource(R.drawable.ic_select_unfill)
                // User type is part of isFormValid, so the button state is refreshed here as well
                // as in the text watcher.
                binding.btnRegister.isEnabled = isFormValid()
            }
            R.id.ll_company_select -> {
                userType = "2"
                binding.ivPerson.setImageResource(R.drawable.ic_select_unfill)
                binding.ivCompany.setImageResource(R.drawable.ic_select_fill)
                binding.btnRegister.isEnabled = isFormValid()
            }
            R.id.tv_code -> {
                // Sends the mobile text as typed, with no check here.
                presenter.sendSmsCode(getInputText(binding.etMobile))
            }
            R.id.tv_privacy_policy -> {
                // Both legal links open the same web route and differ only in the title and URL
                // passed as page parameters.
                navigate(
                    "/home/WebActivity",
                    PageParams()
                        .append("pageTitle", "隐私政策")
                        .append("webUrl", "https://portal.example/privacy")
                )
            }
            R.id.tv_platform_protocol -> {
                navigate(
                    "/home/WebActivity",
                    PageParams()
                        .append("pageTitle", "服务协议")
                        .append("webUrl", "https://portal.example/user-agreement")
                )
            }
            R.id.ll_select -> {
                agreed = !agreed
                binding.ivSelect.setImageResource(
                    if (agreed) R.drawable.ic_check_fill else R.drawable.ic_check_unfill2
                )
                // Unchecking the agreement disables the button again, even with every field
                // filled.
                binding.btnRegister.isEnabled = isFormValid()
            }
            R.id.btn_register -> {
                // Reaching this needs an enabled button, meaning all fields are non-empty, a type
                // is set and the agreement is checked. smsToken is not part of that check and may
                // still be null.
                presenter.register(
                    getInputText(binding.etMobile),
                    getInputText(binding.etCode),
                    smsToken,
                    getInputText(binding.etPassword),
                    getInputText(binding.etPassword2),
                    userType
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 离开时清掉倒计时。
        VerifyCodeHelper.cancelCountdown()
    }

    override fun initListener() {
        super.initListener()
        // Only the seven views listed here reach onClick.
        setClickListeners(
            this,
            binding.tvCode,
            binding.tvPrivacyPolicy,
            binding.tvPlatformProtocol,
            binding.btnRegister,
            binding.llSelect,
            binding.llPersonSelect,
            binding.llCompanySelect
        )
        // 任一字段（手机/验证码/密码/确认密码）变更重算整条表单。
        addTextChangedListeners(
            object : TextWatcherAdapter() {
                // One watcher is shared by all four fields and rereads every input, so the order
                // of edits does not matter.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    binding.btnRegister.isEnabled = isFormValid()
                }
            },
            binding.etMobile,
            binding.etCode,
            binding.etPassword,
            binding.etPassword2
        )
    }
}
