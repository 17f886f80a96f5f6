package com.bellerio.home.activity

import app.home.recording.RecordPresenter
import app.home.recording.contract.RecordContract
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityScreenBinding
import com.bellerio.home.service.ScanningObserver
import com.bellerio.home.utils.EvidenceTimer
import com.bellerio.map.model.MapModel

/**
 * 录屏取证：开始后每满一分钟上报一次录制时长，上报失败时结束；打开时定位并显示地址。
 * 取证期间注册 [ScanningObserver] 监听新增的截图
 */
@Route(path = "/home/ScreenActivity")
class ScreenActivity : BaseTitleActivity<ActivityScreenBinding>(), RecordContract.RecordView {

    private val presenter by lazy { createPresenter(RecordPresenter::class.java) }

    private val timer = EvidenceTimer { seconds ->
        binding.tvTime.text = EvidenceTimer.format(seconds)
        if (seconds % 60 == 0) {
            presenter.requestBalanceCheck(false, seconds.toString())
        }
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("录屏取证").build()
    }

    override fun initData() {
        super.initData()
        presenter.requestLocation()
    }

    override fun initListener() {
        super.initListener()
        binding.btnStart.setOnClickListener {
            if (timer.isRunning) stop("取证已结束") else start()
        }
    }

    private fun start() {
        timer.start()
        ScanningObserver.instance.register()
        binding.tvTime.text = EvidenceTimer.format(0)
        binding.tvStatus.text = "取证中"
        binding.btnStart.text = "结束取证"
        // The first report sends 0 and checks the balance before any time is billed.
        presenter.requestBalanceCheck(true, "0")
    }

    private fun stop(message: String) {
        if (timer.isRunning) {
            ScanningObserver.instance.unregister()
        }
        timer.stop()
        binding.tvStatus.text = message
        binding.btnStart.text = "开始取证"
    }

    override fun onRecordFinished() {
        binding.tvStatus.text = "取证中"
    }

    override fun onRecordFailed(code: Int) {
        stop(EvidenceTimer.stopMessage(code))
    }

    override fun showLocation(model: MapModel) {
        binding.tvAddress.text = model.address
    }

    override fun onDestroy() {
        if (timer.isRunning) {
            ScanningObserver.instance.unregister()
        }
        timer.stop()
        super.onDestroy()
    }
}
