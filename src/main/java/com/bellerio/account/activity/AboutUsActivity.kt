/*
 * Shows an about screen whose body text has one web address coloured, copies that address when the
 * text is tapped, and saves a bundled QR code image when it is long-pressed. The long-press path
 * runs a permission request, and only its success callback decodes the image and passes it to the
 * presenter. The presenter is reached only from that callback.
 */
package com.bellerio.account.activity

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.presenter.AboutUsPresenter
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.account.databinding.ActivityAboutUsBinding
import com.yanzhenjie.permission.runtime.Permission
import com.bellerio.account.R
import lib.permission.request.PermissionCallback
import lib.permission.request.PermissionRequest
import utils.statusbar.StatusBarUtils
import lib.image.ClipboardUtil

@SuppressLint("SetTextI18n")
@Route(path = "/account/AboutUsActivity")
class AboutUsActivity : BaseTitleActivity<ActivityAboutUsBinding>() {

    /**
     * Created lazily, so the presenter is only built on the first long press that gets permission.
     */
    private val presenter by lazy { createPresenter(AboutUsPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("关于我们").build()

        // The version name comes from StatusBarUtils and follows a literal V prefix.
        binding.tvTitle.text = "公证存证V${StatusBarUtils.versionName}"

        val contentStr =
            "示例数据平台（Web端）\n网址：https://portal.example/。其中，网页取证、过程取证、移动端取证功能仅在Web端内提供。如需使用该三种功能，请登录Web端进行办理。"
        val spannableStr = SpannableString(contentStr)
        val styleStr = "https://portal.example/"
        // indexOf gives -1 when the address is not in contentStr, for example if one literal is
        // edited and the other is not. The guard then leaves the text uncoloured, because setSpan
        // rejects a negative start.
        val startIndex = contentStr.indexOf(styleStr)
        if (startIndex != -1) {
            // The span end is exclusive, so startIndex plus the address length covers exactly the
            // address characters.
            spannableStr.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.blue_1e2b8e)),
                startIndex,
                startIndex + styleStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.tvCopy.text = spannableStr
    }

    override fun initListener() {
        super.initListener()
        binding.tvCopy.setOnClickListener {
            // The copied address is a separate literal, not text read from the view, so it has to
            // match styleStr and contentStr by hand.
            ClipboardUtil.copy(this, "data", "https://portal.example/")
            showToast("复制成功")
        }
        // Long press asks for camera and storage access, then saves the QR code image
        binding.ivCode.setOnLongClickListener {
            PermissionRequest.newInstance(this)
                .setOnPermissionCallBack(object : PermissionCallback {
                    override fun onPermissionResult(isSuccess: Boolean) {
                        // A denied request does nothing, and the user gets no message.
                        if (isSuccess) {
                            val codeBitmap =
                                BitmapFactory.decodeResource(resources, R.mipmap.img_qr_code)
                            // The resource is decoded again on every granted long press.
                            presenter.saveBitmap(codeBitmap)
                        }
                    }
                })
                .requestPermissions(
                    Permission.Group.CAMERA,
                    Permission.Group.STORAGE
                )
            // Returning false leaves the long press unconsumed, so the view can still go on to
            // deliver a normal click.
            false
        }
    }

}
