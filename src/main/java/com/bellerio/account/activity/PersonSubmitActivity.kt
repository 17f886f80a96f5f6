/*
 * Personal certification form with three text fields, a sex choice and three ID photos. Each photo
 * is uploaded as soon as it is picked, and the returned URL lands in the matching imgUrls slot.
 * The submit button is re-evaluated on every text change and every upload result. A successful
 * submission closes the page.
 */
package com.bellerio.account.activity

import android.view.View
import android.widget.ImageView
import app.account.CertificationPresenter
import app.modules.account.presenter.callback.CertificationCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityPersonSubmitBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.ui.watcher.TextWatcherAdapter
import com.yanzhenjie.album.Album

/** 个人实名认证：填写姓名、性别、身份证号、地址，上传身份证正面、反面和手持照后提交 */
@Route(path = "/account/PersonSubmitActivity")
class PersonSubmitActivity : BaseTitleActivity<ActivityPersonSubmitBinding>(), View.OnClickListener,
    CertificationCallback.CertificationView {

    private val presenter by lazy { createPresenter(CertificationPresenter::class.java) }

    /** 已上传图片的地址，依次为正面、反面、手持照 */
    private val imgUrls = arrayOfNulls<String>(3)

    /**
     * Positions match imgUrls, so indexOf on a tapped view gives its slot: front 0, back 1,
     * hand-held 2.
     */
    private val imageViews: List<ImageView> by lazy { listOf(binding.ivFront, binding.ivBack, binding.ivHand) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("个人认证").build()
        // The button starts disabled; only updateSubmitState turns it on.
        binding.btnSubmit.isEnabled = false
    }

    override fun initListener() {
        super.initListener()
        setClickListeners(this, binding.ivFront, binding.ivBack, binding.ivHand, binding.btnSubmit)
        addTextChangedListeners(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                updateSubmitState()
            }
        }, binding.etName, binding.etIdCard, binding.etAddress)
    }

    override fun onClick(v: View?) {
        // indexOf gives -1 for anything that is not one of the three image views, such as the
        // submit button.
        val index = imageViews.indexOf(v)
        if (index != -1) {
            // The picked image is uploaded at once; its slot shows it when the upload returns.
            Album.image(this).singleChoice().camera(false)
                .onResult { files -> presenter.uploadImage(index, files[0].path) }
                .start()
        } else if (v == binding.btnSubmit) {
            presenter.submitCertification(
                getInputText(binding.etName),
                if (binding.rbFemale.isChecked) "女" else "男",
                getInputText(binding.etIdCard),
                getInputText(binding.etAddress),
                arrayListOf(imgUrls[0]!!, imgUrls[1]!!, imgUrls[2]!!)
            )
        }
    }

    override fun onImageUploaded(index: Int, data: ImageInfoModel?) {
        // A null result clears the slot, which disables submit again.
        imgUrls[index] = data?.url
        ImageLoader.instance.load(imageViews[index], data?.url)
        updateSubmitState()
    }

    override fun onSubmitSuccess() { finish() }

    /** 文字都已填写且三张图片都已上传时才可提交 */
    private fun updateSubmitState() {
        binding.btnSubmit.isEnabled = !isAnyEmpty(
            getInputText(binding.etName),
            getInputText(binding.etIdCard),
            getInputText(binding.etAddress),
            *imgUrls
        )
    }
}
