package com.bellerio.wzevidence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.wzevidence.databinding.ActivityStartBinding

/** 启动页：已保存登录用户时进入首页，否则进入登录页，随后关闭自身 */
@Route(path = "/app/StartActivity")
class StartActivity : BaseActivity<ActivityStartBinding>() {

    override fun initData() {
        super.initData()
        // The saved token is what every request sends, so it decides whether a user is logged in.
        val path = if (AccountHelper.getToken().isNullOrEmpty()) "/account/LoginActivity" else "/app/MainActivity"
        navigate(path).finish()
    }
}
