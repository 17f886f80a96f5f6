/*
 * Fills in TimerActivity for this page: time reports and location go to RecordTimerPresenter,
 * whose continue and stop callbacks map to continued and failed.
 */
package com.bellerio.home.activity

import app.home.recording.RecordTimerPresenter
import app.home.recording.contract.RecordTimerContract
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.home.databinding.ActivityRecordBinding

/** 录音取证 */
@Route(path = "/home/RecordActivity")
class RecordActivity : TimerActivity<ActivityRecordBinding>("录音取证"), RecordTimerContract.RecordTimerView {

    private val presenter by lazy { createPresenter(RecordTimerPresenter::class.java) }

    /**
     * Order matters: TimerActivity uses index 0 for the time, 1 for the status, 2 for the address
     * and 3 for the start button.
     */
    override val timerViews get() = binding.run { arrayOf(tvTime, tvStatus, tvAddress, btnStart) }

    override fun report(first: Boolean, seconds: String) = presenter.reportTime(first, seconds)

    override fun locate() = presenter.locate()

    override fun onTimerContinue() = continued()

    override fun onStopTimer(code: Int) = failed(code)
}
