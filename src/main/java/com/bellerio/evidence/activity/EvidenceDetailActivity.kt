/*
 * Shows one evidence record fetched by requestId. initData runs onRefresh, which asks the
 * presenter to load the detail, and the presenter hands the result back through showDetail.
 * showDetail picks an image, audio or video view by apptype and fills the text fields. The check
 * button asks the presenter to open the certificate for the same requestId. The video player is
 * attached in initView, and its pause, resume, back handling and release follow the activity
 * lifecycle together with the audio view.
 */
package com.bellerio.evidence.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.imageloader.ImageLoader
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.evidence.databinding.ActivityEvidenceDetailBinding
import com.bellerio.evidence.model.EvidenceDetailModel

import shared.modules.common.widget.refresh.layout.listener.OnRefreshListener
import evidence.contract.EvidenceDetailContract
import evidence.presenter.EvidencePreviewPresenter
import shared.modules.player.video.VideoPlayerHelper


@Route(path = "/evidence/EvidenceDetailActivity")
@SuppressLint("SetTextI18n")
class EvidenceDetailActivity : BaseTitleActivity<ActivityEvidenceDetailBinding>(), OnRefreshListener, EvidenceDetailContract.EvidenceDetailView {

    /**
     * Read lazily from the launching intent on first use. Both the detail load and the certificate
     * request use this value, which is null if the extra is absent.
     */
    private val requestId by lazy { intent.getStringExtra("requestId") }
    private val presenter by lazy { createPresenter(EvidencePreviewPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("保全详情")
            .build()
        // The player is attached once here so that showDetail can later call play on it without
        // binding the view again.
        VideoPlayerHelper
            .attach(this, binding.pvVideo, true)
    }

    override fun onRefresh() {
        // The refresh indicator is closed at once rather than when data arrives, and the result
        // later comes back through showDetail.
        binding.xRefresh.finishRefresh()
        presenter.loadDetail(requestId)
    }

    override fun initData() {
        super.initData()
        // The first load reuses the pull-to-refresh path, so both follow the same route.
        onRefresh()
    }

    override fun initListener() {
        super.initListener()
        binding.xRefresh.setOnRefreshListener(this)
        binding.btnCheck.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                presenter.openCertificate(requestId)
            }

        })
    }

    override fun showDetail(data: EvidenceDetailModel?) {
        // Media views are set up only when file is non-empty, but the text fields below are filled
        // either way.
        if (!TextUtils.isEmpty(data?.file)) {
            if (data?.apptype.equals("拍照取证")) {
                binding.ivShowImg.visibility = View.VISIBLE
                ImageLoader.instance.load(
                    binding.ivShowImg,
                    data?.file
                )
                binding.ivShowImg.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        // The single file path is passed wrapped in a one-element list under the
                        // key "filePath".
                        navigate("/home/ExtendedActivity", PageParams().append("filePath",
                            arrayListOf(data?.file)))
                    }

                })
            } else if (data?.apptype.equals("录音取证")) {
                bindLifecycle(binding.pvAudio)
                binding.pvAudio.setDataSource(data?.file)
            } else {
                binding.pvVideo.visibility = View.VISIBLE
                VideoPlayerHelper.play(data?.file!!)
            }
        }

        binding.tvName.text = data?.title

        val user = AccountHelper.getUserInfo()
        // The main party shows the contact name when the user status contains "1", and the company
        // otherwise.
        if (user?.status!!.contains("1")) {
            binding.tvMain.text = user.contactName
        }else{
            binding.tvMain.text = user.company
        }

        // The literal text "null" is treated like an empty value and replaced by the fallback
        // text. Tag, CPU and core below follow the same rule.
        binding.tvAddress.text = if (!TextUtils.isEmpty(data?.appAddress) && !data?.appAddress.equals("null")) data?.appAddress else "地址信息未获取"

        binding.tvType.text = data?.apptype

        binding.tvDurance.text = data?.timeLength

        binding.tvSize.text = data?.filesize

        binding.tvTag.text = if (!TextUtils.isEmpty(data?.label) && data?.label != "null") data?.label else "暂无"

        binding.tvSaveTime.text = data?.saveTime

        binding.tvSave256.text = data?.filehash

        binding.tvSaveSm3.text = data?.chainhash

        binding.tvDeviceName.text = data?.mobileName

        binding.tvDeviceType.text = data?.mobileModel

        binding.tvSystemVersion.text = data?.version

        binding.tvAndroidVersion.text = data?.versionSystem

        binding.tvCpu.text = if (!TextUtils.isEmpty(data?.processor) && data?.processor != "null") data?.processor else "未知"

        binding.tvCore.text = if (!TextUtils.isEmpty(data?.core) && data?.core != "null") data?.core else "未知"
    }

    override fun onBackPressed() {
        // If the player reports that it handled the back press, the activity stays open.
        if (VideoPlayerHelper.handleBackPressed()) {
            //handle system button in the player
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The audio view is released after the base teardown, and then the shared video player.
        binding.pvAudio.release() //释放资源
        VideoPlayerHelper.release()
    }

    override fun onPause() {
        // Video pauses before the base call and audio after it, so both stop while the activity is
        // in the background.
        VideoPlayerHelper.pause() //暂停播放
        super.onPause()
        binding.pvAudio.pause()
    }

    override fun onResume() {
        VideoPlayerHelper.resume() //恢复播放
        super.onResume()
    }
}
