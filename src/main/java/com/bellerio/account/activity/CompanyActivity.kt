/*
 * Read-only company profile page that fills its fields from the locally stored user info. A field
 * is left blank when no user info is stored.
 */
package com.bellerio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityCompanyBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.utils.helper.AccountHelper

/** 企业信息：显示保存的用户信息中的企业字段 */
@Route(path = "/account/CompanyActivity")
class CompanyActivity : BaseTitleActivity<ActivityCompanyBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("我的信息").build()

        val userInfo = AccountHelper.getUserInfo()
        binding.tvCompany.text = userInfo?.company
        binding.tvContactName.text = userInfo?.contactName
        binding.tvAddress.text = userInfo?.address
        // The stored path is the image's path on the host, as in PersonActivity
        val server = System.getProperty("wzevidence.baseUrl", "https://api.portal.example/app/v1/")
        ImageLoader.instance.load(binding.ivAttorney, server.replace("app/v1/", "") + userInfo?.attorney)
    }
}
