/*
 * Saved by AccountHelper.saveUser; its token feeds the request token header.
 */
package com.bellerio.common.model

/** 登录结果：登录 token 与用户 */
class UserModel {
    var token: String? = null
    var userId: String? = null
    var mobile: String? = null

    /** 用户类型（"3" 为商户） */
    var userType: String? = null
}
