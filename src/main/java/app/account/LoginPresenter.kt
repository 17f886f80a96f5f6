/*
 * Handles three login-screen requests: sending an SMS code, logging in with that code, and logging
 * in with a password. Each method first checks its inputs locally. At the first failed check it
 * shows a toast and returns without any network call; otherwise it calls AccountSubscribe on an IO
 * thread and gets the result on the main thread. The token that sendSmsCode hands to the view
 * through onToken must be passed back as smsToken to loginWithSms, which refuses to run without
 * it. Both login paths save the returned user, set the activity result and navigate to the main
 * activity.
 */
package app.account

import com.bellerio.account.model.SmsTokenModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.helper.AccountHelper
import common.http.callback.ApiCallback
import module.account.callback.SmsCallback
import rx.util.SchedulerTransformers

class LoginPresenter : SmsCallback.SmsPresenter(){
    override fun loginWithSms(mobile: String?, smsCode: String?, smsToken: String?) {
        // Checks run in order and stop at the first failure: mobile, then code length, then token.
        // Only a minimum mobile length is enforced, so "1380013" (7 characters) is rejected while
        // a 12-character number passes.
        if (mobile.isNullOrEmpty()){
            getView()?.showToast("请输入手机号")
            return
        }
        if (mobile.length<11){
            getView()?.showToast("请输入11位手机号")
            return
        }
        // smsCode is treated as non-null here. Any code shorter than six characters, such as
        // "12345", shows the six-digit toast, and longer codes pass.
        if (smsCode!!.length<6){
            getView()?.showToast("请输入6位验证码")
            return
        }
        if (smsToken.isNullOrEmpty()){
            getView()?.showToast("验证码校验内容为空，请重新获取验证码")
            return
        }
        addDisposable(
            AccountSubscribe.loginWithSms(HttpParams()
                .append("mobile",mobile)
                .append("smsCode",smsCode)
                .append("smsToken",smsToken)
                .map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object :ApiCallback<UserModel>(){
                    override fun onStart() {
                        super.onStart()
                        getView()?.showLoading()
                    }
                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }
                    override fun onSuccess(model: UserModel?) {
                        super.onSuccess(model)
                        // The user model is stored through AccountHelper before navigation.
                        // navigate returns a nullable result, and finish is called only when that
                        // result is non-null.
                        AccountHelper.saveUser(model)
                        getActivity()?.setResult(10000)
                        getView()?.let {
                            it.navigate("/app/MainActivity")?.finish()
                        }
                    }
                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                }))
    }

    override fun loginWithPassword(mobile: String?, password: String?) {
        if (mobile.isNullOrEmpty()){
            getView()?.showToast("请输入手机号")
            return
        }
        if (mobile.length<11){
            getView()?.showToast("请输入11位手机号")
            return
        }
        if (password.isNullOrEmpty()){
            getView()?.showToast("请输入密码")
            return
        }
        // This check follows the empty check, so the accepted length is 6 to 18 inclusive. For
        // example, "abc123" (6 characters) passes, while "abc12" (5 characters) and any
        // 19-character password show the range toast.
        if (password.length<6||password.length>18){
            getView()?.showToast("请输入6-18位密码")
            return
        }
        addDisposable(
            AccountSubscribe.loginWithPassword(HttpParams()
                .append("mobile",mobile)
                .append("password",password)
                .map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object :ApiCallback<UserModel>(){
                    override fun onStart() {
                        super.onStart()
                        getView()?.showLoading()
                    }
                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }
                    override fun onSuccess(model: UserModel?) {
                        super.onSuccess(model)
                        // Success handling matches the SMS login: save the user, set result 10000,
                        // then navigate to the main activity and finish when navigate returns
                        // non-null.
                        AccountHelper.saveUser(model)
                        getActivity()?.setResult(10000)
                        getView()?.let {
                            it.navigate("/app/MainActivity")?.finish()
                        }
                    }
                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                }))
    }

    override fun sendSmsCode(mobile: String?) {
        if (mobile.isNullOrEmpty()){
            getView()?.showToast("请输入手机号")
            return
        }
        if (mobile.length<11){
            getView()?.showToast("请输入11位手机号")
            return
        }
        // Only the mobile number is sent. The response model carries the token that loginWithSms
        // later requires.
        addDisposable(
            AccountSubscribe.sendSms(HttpParams()
                .append("mobile",mobile)
                .map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object :ApiCallback<SmsTokenModel>(){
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
                            // model may be null. In that case onToken receives null, and a later
                            // loginWithSms stops at its empty-token check.
                            it.onToken(model?.token)
                        }
                    }
                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                }))
    }


}
