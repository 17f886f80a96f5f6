/*
 * Holds the token returned after a code is sent.
 */
package com.bellerio.account.model

/** 发送验证码结果，token 用于校验验证码 */
class SmsTokenModel {
    var token: String? = null
}
