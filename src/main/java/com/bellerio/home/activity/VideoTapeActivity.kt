package com.bellerio.home.activity

import app.home.recording.VideoTimerPresenter
import app.home.recording.contract.VideoTimerContract
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityVideoTapeBinding
import com.bellerio.home.utils.EvidenceTimer
import com.bellerio.map.model.MapModel

/**
 * 录像取证：开始后每满一分钟上报一次录制时长，上报失败时结束；打开时定位并显示地址
 */
@Route(path = "/home/VideoTapeActivity")
class VideoTapeActivity : BaseTitleActivity<ActivityVideoTapeBinding>(), VideoTimerContract.VideoTimerView {

    private val presenter by lazy { createPresenter(VideoTimerPresenter::class.java) }

    private val timer = EvidenceTimer { seconds ->
        binding.tvTime.text = EvidenceTimer.format(seconds)
        if (seconds % 60 == 0) {
            presenter.reportTime(false, seconds.toString())
        }
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("录像取证").build()
    }

    override fun initData() {
        super.initData()
        presenter.locate()
    }

    override fun initListener() {
        super.initListener()
        binding.btnStart.setOnClickListener {
            if (timer.isRunning) stop("取证已结束") else start()
        }
    }

    private fun start() {
        timer.start()
        binding.tvTime.text = EvidenceTimer.format(0)
        binding.tvStatus.text = "取证中"
        binding.btnStart.text = "结束取证"
        // The first report sends 0 and checks the balance before any time is billed.
        presenter.reportTime(true, "0")
    }

    private fun stop(message: String) {
        timer.stop()
        binding.tvStatus.text = message
        binding.btnStart.text = "开始取证"
    }

    override fun onTimerContinue() {
        binding.tvStatus.text = "取证中"
    }

    override fun onStopTimer(code: Int) {
        stop(EvidenceTimer.stopMessage(code))
    }

    override fun showLocation(model: MapModel) {
        binding.tvAddress.text = model.address
    }

    override fun onDestroy() {
        timer.stop()
        super.onDestroy()
    }
}
