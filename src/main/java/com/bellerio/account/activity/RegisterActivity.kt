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
     * Stays null until onSmsCodeSent runs, and register() receives whatever is held, including
     * null when no code was requested.
     */
    private var smsToken: String? = null
    /**
     * Starts false, so the register button cannot become enabled until ll_select has been tapped
     * an odd number of times.
     */
    private var agreed: Boolean = false

    /**
     * Created lazily on first access, which here is the first click that reaches the presenter.
     */
    private val presenter: RegisterPresenter by lazy { createPresenter(RegisterPresenter::class.java) }

    /** 全通过：手机号/验证码/两次密码/用户类型 + 协议已勾选。 */
    private fun isFormValid(): Boolean =
        !TextUtils.isEmpty(getInputText(viewBinding.etMobile)) &&
            !TextUtils.isEmpty(getInputText(viewBinding.etCode)) &&
            !TextUtils.isEmpty(getInputText(viewBinding.etPassword)) &&
            !TextUtils.isEmpty(getInputText(viewBinding.etPassword2)) &&
            !TextUtils.isEmpty(userType) &&
            agreed

    override fun setupTitleBar() {
        super.setupTitleBar()
        getTitleBuilder().setLeftIcon(R.drawable.ic_close2).setTitle("").build()
    }

    /**
     * A resend replaces the earlier token, so only the latest one is submitted.
     */
    override fun onSmsCodeSent(token: String?) {
        smsToken = token
        VerifyCodeHelper.startCountdown(viewBinding.tvCode, 60L)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_person_select -> {
                userType = "1"
                viewBinding.ivPerson.setImageResource(R.drawable.ic_select_fill)
                viewBinding.ivCompany.setImageResource(R.drawable.ic_select_unfill)
                // Picking a type fires no text watcher, so enablement must be recomputed here,
                // just as for the text fields.
                viewBinding.btnRegister.isEnabled = isFormValid()
            }
            R.id.ll_company_select -> {
                userType = "2"
                viewBinding.ivPerson.setImageResource(R.drawable.ic_select_unfill)
                viewBinding.ivCompany.setImageResource(R.drawable.ic_select_fill)
                viewBinding.btnRegister.isEnabled = isFormValid()
            }
            R.id.tv_code -> {
                // The raw mobile text goes out without a local format or emptiness check.
                presenter.sendSmsCode(getInputText(viewBinding.etMobile))
            }
            R.id.tv_privacy_policy -> {
                startPage(
                    "/home/WebActivity",
                    PageParams()
                        .append("pageTitle", "隐私政策")
                        .append("webUrl", "https://portal.example/privacy")
                )
            }
            R.id.tv_platform_protocol -> {
                startPage(
                    "/home/WebActivity",
                    PageParams()
                        .append("pageTitle", "服务协议")
                        .append("webUrl", "https://portal.example/user-agreement")
                )
            }
            R.id.ll_select -> {
                // Each tap flips the flag; the icon and button state follow the new value.
                agreed = !agreed
                viewBinding.ivSelect.setImageResource(
                    if (agreed) R.drawable.ic_check_fill else R.drawable.ic_check_unfill2
                )
                viewBinding.btnRegister.isEnabled = isFormValid()
            }
            R.id.btn_register -> {
                // isFormValid only checks that fields are non-empty, so matching passwords and the
                // token are left to the presenter.
                presenter.register(
                    getInputText(viewBinding.etMobile),
                    getInputText(viewBinding.etCode),
                    smsToken,
                    getInputText(viewBinding.etPassword),
                    getInputText(viewBinding.etPassword2),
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

    override fun bindListeners() {
        super.bindListeners()
        setOnClickListeners(
            this,
            viewBinding.tvCode,
            viewBinding.tvPrivacyPolicy,
            viewBinding.tvPlatformProtocol,
            viewBinding.btnRegister,
            viewBinding.llSelect,
            viewBinding.llPersonSelect,
            viewBinding.llCompanySelect
        )
        // 任一字段（手机/验证码/密码/确认密码）变更重算整条表单。
        addTextChangedListeners(
            object : TextWatcherAdapter() {
                // One watcher serves all four fields and re-evaluates the whole form, whichever
                // field changed.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    viewBinding.btnRegister.isEnabled = isFormValid()
                }
            },
            viewBinding.etMobile,
            viewBinding.etCode,
            viewBinding.etPassword,
            viewBinding.etPassword2
        )
    }
}
