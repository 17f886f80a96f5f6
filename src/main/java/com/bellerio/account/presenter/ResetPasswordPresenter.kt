/*
 * Validates the reset form with the shared checks, posts the mobile, code, token and new password,
 * and finishes the activity on success. password2 serves only the match check.
 */
package com.bellerio.account.presenter

import com.bellerio.account.presenter.callback.ResetPasswordCallback
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.http.repository.HttpParams

/** 重置密码 Presenter：输入检查不通过时只提示第一条，不发请求 */
class ResetPasswordPresenter : ResetPasswordCallback.Presenter() {

    /**
     * Uses the shared send path, so an invalid mobile shows a toast and sends nothing.
     */
    override fun sendSmsCode(mobile: String) =
        AccountInputCheck.sendSms(this, mobile) { getView()?.onSmsCodeSent(it) }

    override fun resetPassword(
        mobile: String,
        code: String,
        smsToken: String?,
        password1: String,
        password2: String
    ) {
        AccountInputCheck.checkForm(mobile, code, smsToken, password1, password2)?.let {
            getView()?.showToast(it)
            return
        }
        val params = HttpParams().append("mobile", mobile).append("smsCode", code).append("smsToken", smsToken)
            .append("password", password1)
        // 重置成功后回到登录页，用新密码登录
        AccountInputCheck.request(this, AccountSubscribe.resetPassword(params.map)) {
            getView()?.showToast("密码重置成功")
            getActivity()?.finish()
        }
    }
}
