/*
 * Company certification screen driven by AttorneyPresenter. Tapping the download text asks the
 * presenter to fetch the letter of authorization, and tapping the image picks one gallery picture
 * and uploads it. Results come back through the AttorneyView callbacks, which show the saved path
 * or the uploaded image and toast the outcome.
 */
package com.bellerio.account.activity

import android.annotation.SuppressLint
import android.view.View
import app.account.AttorneyPresenter
import app.modules.account.presenter.callback.AttorneyCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityCompanySubmitBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.wzevidence.R
import com.yanzhenjie.album.Album

/** 企业认证：下载授权委托书，签字盖章后拍照上传 */
@SuppressLint("SetTextI18n")
@Route(path = "/account/CompanySubmitActivity")
class CompanySubmitActivity : BaseTitleActivity<ActivityCompanySubmitBinding>(), View.OnClickListener,
    AttorneyCallback.AttorneyView {

    /**
     * The presenter is first accessed in onClick, so it is created on the first tap.
     */
    private val presenter by lazy { createPresenter(AttorneyPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("企业认证").build()
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, binding.tvDownload, binding.ivAttorney)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_download -> presenter.loadAttorney()
            R.id.iv_attorney -> {
                // The camera is off and only one image can be chosen, so files[0] is the picked
                // image.
                Album.image(this).singleChoice().camera(false)
                    .onResult { files -> presenter.uploadImage(files[0].path) }
                    .start()
            }
        }
    }

    override fun showError(msg: String) { showToast(msg) }

    override fun onDownloaded(path: String?) {
        binding.tvPath.text = "委托书已保存至：$path"
        showToast("下载成功")
    }

    override fun onUploaded(data: ImageInfoModel?) {
        // The uploaded URL replaces the image shown in the same view, and the update event makes
        // listeners reload the user's certification status.
        ImageLoader.instance.load(binding.ivAttorney, data?.url)
        showToast("上传成功")
        // The upload is the certification document: the banner follows the server's new status
        RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_USER_INFO_UPDATE"))
    }
}
