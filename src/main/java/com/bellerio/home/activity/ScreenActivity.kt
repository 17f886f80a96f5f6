/*
 * Fills in TimerActivity with RecordPresenter for reports and location, and keeps the shared
 * ScanningObserver registered while the timer runs.
 */
package com.bellerio.home.activity

import app.home.recording.RecordPresenter
import app.home.recording.contract.RecordContract
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.home.databinding.ActivityScreenBinding
import com.bellerio.home.service.ScanningObserver

/** 录屏取证：取证期间注册 [ScanningObserver] 监听新增的截图 */
@Route(path = "/home/ScreenActivity")
class ScreenActivity : TimerActivity<ActivityScreenBinding>("录屏取证"), RecordContract.RecordView {

    private val presenter by lazy { createPresenter(RecordPresenter::class.java) }

    override val timerViews get() = binding.run { arrayOf(tvTime, tvStatus, tvAddress, btnStart) }

    override fun report(first: Boolean, seconds: String) = presenter.requestBalanceCheck(first, seconds)

    override fun locate() = presenter.requestLocation()

    /**
     * Called with true by start, and with false by stopTimer only when the timer was running, so
     * register and unregister stay paired.
     */
    override fun onRunning(running: Boolean) =
        if (running) ScanningObserver.instance.register() else ScanningObserver.instance.unregister()

    /**
     * Presenter callbacks map onto TimerActivity's continued and failed.
     */
    override fun onRecordFinished() = continued()

    override fun onRecordFailed(code: Int) = failed(code)
}
