/*
 * Personal certification by a single picture. Tapping the image opens a one-picture gallery picker
 * without the camera, and the picked file goes to ImageUploadPresenter. onUploaded shows the
 * returned URL, shows a toast and posts a user-info update event.
 */
package com.bellerio.account.activity

import app.account.ImageUploadPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityIdentifyBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.model.ImageInfoModel
import com.yanzhenjie.album.Album
import module.account.callback.UploadCallback

/** 实名认证：选择一张认证图片并上传 */
@Route(path = "/account/IdentifyActivity")
class IdentifyActivity : BaseTitleActivity<ActivityIdentifyBinding>(), UploadCallback.UploadListener {

    /**
     * The presenter is first used inside the image click, so it is created on the first tap.
     */
    private val presenter by lazy { createPresenter(ImageUploadPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("实名认证").build()
    }

    override fun initListener() {
        super.initListener()
        // The picker result arrives after returning from the gallery, and only the first chosen
        // file's path is uploaded.
        binding.ivImage.setOnClickListener {
            Album.image(this).singleChoice().camera(false)
                .onResult { files -> presenter.uploadFile(files[0].path) }
                .start()
        }
    }

    override fun onUploaded(data: ImageInfoModel?) {
        ImageLoader.instance.load(binding.ivImage, data?.url)
        showToast("上传成功")
        // The upload is the certification document: the banner follows the server's new status
        RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_USER_INFO_UPDATE"))
    }
}
