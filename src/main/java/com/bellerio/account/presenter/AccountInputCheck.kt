/*
 * Shares validation and request plumbing between the register and reset-password presenters.
 * checkMobile and checkForm return the first failing rule's message, or null when all rules pass,
 * so a caller shows one toast and stops. request runs a call through ioMain, ties its lifetime to
 * the presenter through addDisposable, and drives the presenter's view for loading and results.
 */
package com.bellerio.account.presenter

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.http.repository.HttpParams
import common.http.callback.ApiCallback
import io.reactivex.rxjava3.core.Observable
import rx.util.SchedulerTransformers

/** 注册、重置密码共用的输入检查（规则与登录相同）与请求 */
internal object AccountInputCheck {

    /** 手机号不能为空，且至少 11 位 */
    fun checkMobile(mobile: String?): String? = when {
        mobile.isNullOrEmpty() -> "请输入手机号"
        // Only the length is checked, so any eleven or more characters pass; for example, a
        // ten-digit number gets the 11-digit message.
        mobile.length < 11 -> "请输入11位手机号"
        else -> null
    }

    /** 依次检查手机号、验证码（至少 6 位）、密码（6-18 位）、两次密码一致、短信 token 不为空 */
    fun checkForm(mobile: String?, code: String?, smsToken: String?, password1: String?, password2: String?): String? =
        checkMobile(mobile) ?: when {
            // Reached only after the mobile passes, because the elvis chain returns the mobile
            // message first. For example, an empty mobile with mismatched passwords yields only
            // the mobile message.
            code.isNullOrEmpty() || code.length < 6 -> "请输入6位验证码"
            password1.isNullOrEmpty() -> "请输入密码"
            password1.length < 6 || password1.length > 18 -> "请输入6-18位密码"
            // Compares contents; a null password2 never equals the non-empty password1 that
            // reaches this point.
            password1 != password2 -> "两次输入的密码不一致"
            smsToken.isNullOrEmpty() -> "验证码校验内容为空，请重新获取验证码"
            else -> null
        }

    /** 检查手机号后发送验证码，成功时提示并把 token 交给 [onSent] */
    fun sendSms(presenter: BasePresenter<out RouterHelper>, mobile: String, onSent: (String?) -> Unit) {
        checkMobile(mobile)?.let {
            presenter.getView()?.showToast(it)
            return
        }
        // The response model may be null, so onSent can receive null. The toast and onSent run
        // only while getView returns a view.
        request(presenter, AccountSubscribe.sendSms(HttpParams().append("mobile", mobile).map)) { model ->
            presenter.getView()?.let {
                it.showToast("验证码发送成功")
                onSent(model?.token)
            }
        }
    }

    /** 带加载框的请求：失败时提示服务端消息，成功时调用 [onSuccess] */
    fun <T> request(presenter: BasePresenter<out RouterHelper>, call: Observable<ApiResponse<T>>, onSuccess: (T?) -> Unit) {
        presenter.addDisposable(call.compose(SchedulerTransformers.ioMain()).subscribeWith(object : ApiCallback<T>() {
            override fun onStart() {
                super.onStart()
                presenter.getView()?.showLoading()
            }

            override fun onFailMessage(throwable: Throwable?, msg: String?) {
                super.onFailMessage(throwable, msg)
                // Failure messages go to PageHandler.doResponse instead of a toast on the view.
                PageHandler.doResponse(msg)
            }

            override fun onSuccess(data: T?) {
                super.onSuccess(data)
                onSuccess(data)
            }

            override fun onComplete() {
                super.onComplete()
                presenter.getView()?.hideLoading()
            }
        }))
    }
}
