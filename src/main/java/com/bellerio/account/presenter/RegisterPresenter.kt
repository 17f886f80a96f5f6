package com.bellerio.account.presenter

import com.bellerio.account.model.SmsTokenModel
import com.bellerio.account.presenter.callback.RegisterCallback
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import common.http.callback.ApiCallback
import rx.util.SchedulerTransformers

/**
 * 注册 Presenter：输入检查不通过时只提示第一条，不发请求
 */
class RegisterPresenter : RegisterCallback.Presenter() {

    override fun sendSmsCode(mobile: String) {
        AccountInputCheck.checkMobile(mobile)?.let {
            getView()?.showToast(it)
            return
        }
        addDisposable(
            AccountSubscribe.sendSms(HttpParams()
                .append("mobile", mobile)
                .map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<SmsTokenModel>() {
                    override fun onStart() {
                        super.onStart()
                        getView()?.showLoading()
                    }

                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(model: SmsTokenModel?) {
                        super.onSuccess(model)
                        getView()?.let {
                            it.showToast("验证码发送成功")
                            it.onSmsCodeSent(model?.token)
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                }))
    }

    override fun register(
        mobile: String,
        code: String,
        smsToken: String?,
        password: String,
        password2: String,
        userType: String
    ) {
        val error = AccountInputCheck.checkForm(mobile, code, smsToken, password, password2)
            ?: if (userType.isEmpty()) "请选择用户类型" else null
        if (error != null) {
            getView()?.showToast(error)
            return
        }
        addDisposable(
            AccountSubscribe.register(HttpParams()
                .append("mobile", mobile)
                .append("smsCode", code)
                .append("smsToken", smsToken)
                .append("password", password)
                .append("userType", userType)
                .map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<Any?>() {
                    override fun onStart() {
                        super.onStart()
                        getView()?.showLoading()
                    }

                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }

                    // 注册成功后回到登录页，由用户自行登录
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        getView()?.showToast("注册成功")
                        getActivity()?.finish()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                }))
    }
}
