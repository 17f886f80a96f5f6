/*
 * Declares the reset-password screen's contract. The presenter sends codes and submits the new
 * password. The view receives the code token, and RouterHelper gives it toasts, loading and
 * navigation.
 */
package com.bellerio.account.presenter.callback

import base.mvp.BasePresenter
import base.mvp.RouterHelper

/** 重置密码页（/account/ResetPasswordActivity）的 Presenter 与 View */
interface ResetPasswordCallback {

    interface View : RouterHelper {
        /** 验证码已发送，token 提交重置时回传，可能为 null */
        fun onSmsCodeSent(token: String?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun sendSmsCode(mobile: String)

        /** 重置密码，两次输入的密码须一致 */
        abstract fun resetPassword(
            mobile: String,
            code: String,
            smsToken: String?,
            password1: String,
            password2: String
        )
    }
}
