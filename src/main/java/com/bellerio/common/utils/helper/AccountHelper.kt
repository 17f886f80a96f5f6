/*
 * Saves the login result and the user profile as JSON strings in a private preferences file, and
 * derives the token, ids, type, auth state and balance from them. Every read parses the stored
 * JSON again, so values always reflect the latest save. onLoginExpired removes both entries and
 * routes to the login page.
 */
package com.bellerio.common.utils.helper

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.alibaba.android.arouter.launcher.ARouter
import com.bellerio.common.BaseApplication
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.analysis.GsonUtil
import lib.image.Logger

/** 登录用户与用户信息，保存在 SharedPreferences 中 */
object AccountHelper {

    private const val PREFS_NAME = "account"
    private const val KEY_USER = "user"
    private const val KEY_USER_INFO = "userInfo"

    /** 应用未启动时为空，此时读取返回 null、写入被忽略 */
    private val prefs: SharedPreferences?
        get() = BaseApplication.instance?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 保存登录结果（token 与用户） */
    fun saveUser(user: UserModel?) {
        // A null user returns early and leaves any stored user untouched; entries are removed only
        // in onLoginExpired.
        val json = user?.let { GsonUtil.toJson(it) } ?: return
        prefs?.edit()?.putString(KEY_USER, json)?.apply()
    }

    private fun getUser(): UserModel? =
        prefs?.getString(KEY_USER, null)?.let { GsonUtil.fromJson(it, UserModel::class.java) }

    fun saveUserInfo(userInfo: UserInfoModel?) {
        val json = userInfo?.let { GsonUtil.toJson(it) } ?: return
        prefs?.edit()?.putString(KEY_USER_INFO, json)?.apply()
    }

    fun getUserInfo(): UserInfoModel? =
        prefs?.getString(KEY_USER_INFO, null)?.let { GsonUtil.fromJson(it, UserInfoModel::class.java) }

    /**
     * Read by HeaderInterceptor on every request; null when no user is saved.
     */
    fun getToken(): String? = getUser()?.token

    /**
     * The login result wins here, and the profile is only the fallback.
     */
    fun getUserId(): String? = getUser()?.userId ?: getUserInfo()?.userId

    /** 用户类型，优先取最新的用户信息 */
    fun getUserType(): String? = getUserInfo()?.userType ?: getUser()?.userType

    /** 认证状态："1".."4" */
    fun getAuthStatus(): String? = getUserInfo()?.status

    /** 修改本地保存的认证状态（提交认证后先置为审核中，等下次刷新用户信息） */
    fun setAuthStatus(status: String) {
        // With no saved profile a blank one is created, so status is its only field.
        val info = getUserInfo() ?: UserInfoModel()
        info.status = status
        saveUserInfo(info)
    }

    /** 认证类型："1" 个人，"0" 待识别，其它为企业（见 HomeFragment） */
    fun getAuthType(): String? = getUserInfo()?.authType

    /** 剩余积分，没有用户信息时为 "0" */
    fun getBalance(): String = getUserInfo()?.points?.takeIf { it.isNotBlank() } ?: "0"

    /** 登录失效（408）：清除保存的用户，打开登录页并关闭其它页面 */
    fun onLoginExpired() {
        // The entries are removed before navigation, so even if routing fails the token header is
        // no longer sent.
        prefs?.edit()?.remove(KEY_USER)?.remove(KEY_USER_INFO)?.apply()
        // The two flags start a fresh task for the login page, closing the existing activities.
        try {
            ARouter.getInstance().build("/account/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        } catch (e: Exception) {
            // ARouter 未初始化时无法跳转，用户已清除，下次启动会进入登录页
            Logger.d("AccountHelper", "open login failed: $e")
        }
    }
}
