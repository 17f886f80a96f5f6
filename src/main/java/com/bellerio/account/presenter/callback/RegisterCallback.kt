/*
 * Declares the contract between the register screen and its presenter. The presenter sends codes
 * and submits the form. The view receives the code token and handles toasts, loading and
 * navigation through RouterHelper.
 */
package com.bellerio.account.presenter.callback

import base.mvp.BasePresenter
import base.mvp.RouterHelper

/** 注册页（/account/RegisterActivity）的 Presenter 与 View */
interface RegisterCallback {

    interface View : RouterHelper {
        /** 验证码已发送，token 提交注册时回传，可能为 null */
        fun onSmsCodeSent(token: String?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun sendSmsCode(mobile: String)

        /** 注册，userType："1"=个人、"2"=企业 */
        abstract fun register(
            mobile: String,
            code: String,
            smsToken: String?,
            password: String,
            password2: String,
            userType: String
        )
    }
}
