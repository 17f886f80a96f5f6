/*
 * Fills the profile screen from the stored user info. It sets four text fields and loads three
 * identity card images. The image host is derived from a system property, with a default if the
 * property is not set.
 */
package com.bellerio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityPersonBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.utils.helper.AccountHelper

@Route(path = "/account/PersonActivity")
class PersonActivity : BaseTitleActivity<ActivityPersonBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("我的信息").build()

        val userInfo = AccountHelper.getUserInfo()
        // The setting wzevidence.baseUrl points the image host at another server, as it does the API's
        val server = System.getProperty("wzevidence.baseUrl", "https://api.portal.example/app/v1/")
        // When getUserInfo returns null, the safe calls hand null to the text views.
        binding.tvName.text = userInfo?.userName
        binding.tvSex.text = userInfo?.authorSex
        binding.tvIdCard.text = userInfo?.contactIdcard
        binding.tvAddress.text = userInfo?.address
        // Both containers are made visible whether or not user info was found.
        binding.llContentContainer.visibility = View.VISIBLE
        binding.llImgContainer.visibility = View.VISIBLE
        ImageLoader.instance
            .load(binding.ivIdCardFront, server.replace("app/v1/", "") + userInfo?.authorFront)
        ImageLoader.instance
            .load(binding.ivIdCardReverse, server.replace("app/v1/", "") + userInfo?.authorBack)
        ImageLoader.instance
            .load(binding.ivIdCard, server.replace("app/v1/", "") + userInfo?.authorHand)
    }

}
