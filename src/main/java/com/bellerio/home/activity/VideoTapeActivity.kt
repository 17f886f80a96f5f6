/*
 * Fills in TimerActivity for this page, sending time reports and location requests to
 * VideoTimerPresenter and mapping its continue and stop callbacks to continued and failed.
 */
package com.bellerio.home.activity

import app.home.recording.VideoTimerPresenter
import app.home.recording.contract.VideoTimerContract
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.home.databinding.ActivityVideoTapeBinding

/** 录像取证 */
@Route(path = "/home/VideoTapeActivity")
class VideoTapeActivity : TimerActivity<ActivityVideoTapeBinding>("录像取证"), VideoTimerContract.VideoTimerView {

    private val presenter by lazy { createPresenter(VideoTimerPresenter::class.java) }

    /**
     * Built from binding on each access, in the index order TimerActivity expects: time, status,
     * address, start button.
     */
    override val timerViews get() = binding.run { arrayOf(tvTime, tvStatus, tvAddress, btnStart) }

    override fun report(first: Boolean, seconds: String) = presenter.reportTime(first, seconds)

    override fun locate() = presenter.locate()

    override fun onTimerContinue() = continued()

    override fun onStopTimer(code: Int) = failed(code)
}
