/*
 * Validates the registration form, posts it, and closes the screen on success. The user type check
 * runs only after checkForm passes. password2 serves only the match check and is not sent.
 */
package com.bellerio.account.presenter

import com.bellerio.account.presenter.callback.RegisterCallback
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.http.repository.HttpParams

/** 注册 Presenter：输入检查不通过时只提示第一条，不发请求 */
class RegisterPresenter : RegisterCallback.Presenter() {

    override fun sendSmsCode(mobile: String) =
        AccountInputCheck.sendSms(this, mobile) { getView()?.onSmsCodeSent(it) }

    override fun register(
        mobile: String,
        code: String,
        smsToken: String?,
        password: String,
        password2: String,
        userType: String
    ) {
        // An empty userType is refused. Any other non-empty value is accepted here.
        val error = AccountInputCheck.checkForm(mobile, code, smsToken, password, password2)
            ?: if (userType.isEmpty()) "请选择用户类型" else null
        if (error != null) {
            getView()?.showToast(error)
            return
        }
        // smsToken is appended as given; checkForm has already rejected a null or empty token.
        val params = HttpParams().append("mobile", mobile).append("smsCode", code).append("smsToken", smsToken)
            .append("password", password).append("userType", userType)
        // 注册成功后回到登录页，由用户自行登录
        AccountInputCheck.request(this, AccountSubscribe.register(params.map)) {
            getView()?.showToast("注册成功")
            getActivity()?.finish()
        }
    }
}
