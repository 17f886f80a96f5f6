package com.bellerio.account.presenter

/**
 * 注册、重置密码共用的输入检查，规则与登录（LoginPresenter）相同。
 * 每个方法返回第一条未通过的提示语，全部通过时返回 null。
 */
internal object AccountInputCheck {

    /**
     * 手机号不能为空，且至少 11 位
     */
    fun checkMobile(mobile: String?): String? = when {
        mobile.isNullOrEmpty() -> "请输入手机号"
        mobile.length < 11 -> "请输入11位手机号"
        else -> null
    }

    /**
     * 依次检查手机号、验证码（至少 6 位）、密码（6-18 位）、两次密码一致、短信 token 不为空
     */
    fun checkForm(
        mobile: String?,
        code: String?,
        smsToken: String?,
        password1: String?,
        password2: String?
    ): String? = checkMobile(mobile) ?: when {
        code.isNullOrEmpty() || code.length < 6 -> "请输入6位验证码"
        password1.isNullOrEmpty() -> "请输入密码"
        password1.length < 6 || password1.length > 18 -> "请输入6-18位密码"
        password1 != password2 -> "两次输入的密码不一致"
        smsToken.isNullOrEmpty() -> "验证码校验内容为空，请重新获取验证码"
        else -> null
    }
}
