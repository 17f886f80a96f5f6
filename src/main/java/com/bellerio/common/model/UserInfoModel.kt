/*
 * Profile and verification fields, all nullable strings, saved as JSON by AccountHelper.
 */
package com.bellerio.common.model

/** 用户信息（含认证信息） */
class UserInfoModel {
    var userId: String? = null
    var mobile: String? = null
    var userName: String? = null
    var authorSex: String? = null
    var contactIdcard: String? = null
    var address: String? = null

    /** 身份证正面、反面、手持照片地址 */
    var authorFront: String? = null
    var authorBack: String? = null
    var authorHand: String? = null

    /** 认证状态："1".."4" */
    var status: String? = null

    /** 认证类型："1" 个人，"0" 待识别，其它为企业 */
    var authType: String? = null
    /**
     * AccountHelper.getUserType prefers this value over UserModel.userType.
     */
    var userType: String? = null

    /**
     * AccountHelper.getBalance reads a blank or missing value as "0".
     */
    var points: String? = null
    var contactName: String? = null
    var company: String? = null

    var attorney: String? = null
}
