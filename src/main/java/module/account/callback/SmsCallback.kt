/*
 * Declares the login contract: SmsPresenter sends SMS codes and offers SMS-code and password
 * login, parameterised on an SmsListener view.
 */
package module.account.callback

import base.mvp.BasePresenter
import base.mvp.RouterHelper

/**
 *@description:短信登录
 */
interface SmsCallback {
    /**
     * 登录回调
     */
    abstract  class SmsPresenter: BasePresenter<SmsListener>(){

        /**
         * 发送短信验证码
         */
        abstract fun sendSmsCode(mobile:String?)


        /**
         * 手机登录
         */
        abstract fun loginWithSms(mobile:String?,smsCode:String?,smsToken:String?)

        /**
         * 密码登录
         */
        abstract fun loginWithPassword(mobile: String?,password:String?)


    }

    interface SmsListener : RouterHelper {


        /**
         * This is the only callback the listener declares, and its token argument is nullable, so
         * receivers must handle null.
         */
        fun onToken(token: String?)
    }
}
