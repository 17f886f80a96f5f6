/*
 * Runs the shared flow of the timed evidence pages. The fourth view toggles an EvidenceTimer; each
 * tick shows the elapsed time, and each full minute reports it through the subclass. Starting
 * sends a first report, and subclasses answer with continued or with failed and a code. Stopping,
 * whether by button, failure or destruction, ends the timer. Only if the timer was running does it
 * also call onRunning(false) and post a user info update event.
 */
package com.bellerio.home.activity

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.home.utils.EvidenceTimer
import com.bellerio.map.model.MapModel

/** 计时取证页：开始后每满一分钟上报一次录制时长，上报失败时结束；打开时定位并显示地址 */
abstract class TimerActivity<VB : ViewBinding>(private val pageTitle: String) : BaseTitleActivity<VB>() {

    /** 时长、状态、地址、开始按钮 */
    abstract val timerViews: Array<TextView>

    /** 上报录制时长，首次上报传 "0" */
    abstract fun report(first: Boolean, seconds: String)

    abstract fun locate()

    /** 计时开始、结束时调用 */
    open fun onRunning(running: Boolean) {}

    private val timer = EvidenceTimer { seconds ->
        timerViews[0].text = EvidenceTimer.format(seconds)
        // Reports at 60, 120, 180 and so on; a tick at 59 or 61 only updates the time text.
        if (seconds % 60 == 0) report(false, seconds.toString())
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle(pageTitle).build()
    }

    override fun initData() {
        super.initData()
        locate()
    }

    override fun initListener() {
        super.initListener()
        // One button toggles: a running timer stops with a finished message, and an idle one
        // starts.
        timerViews[3].setOnClickListener { if (timer.isRunning) stop("取证已结束") else start() }
    }

    private fun start() {
        timer.start()
        onRunning(true)
        timerViews[0].text = EvidenceTimer.format(0)
        timerViews[1].text = "取证中"
        timerViews[3].text = "结束取证"
        // The first report sends 0 and checks the balance before any time is billed.
        report(true, "0")
    }

    /** A recording that ends, whatever the cause, has the user info (points) reloaded */
    private fun stopTimer() {
        if (timer.isRunning) {
            onRunning(false)
            RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_USER_INFO_UPDATE"))
        }
        timer.stop()
    }

    private fun stop(message: String) {
        stopTimer()
        timerViews[1].text = message
        timerViews[3].text = "开始取证"
    }

    fun continued() { timerViews[1].text = "取证中" }

    fun failed(code: Int) = stop(EvidenceTimer.stopMessage(code))

    open fun showLocation(model: MapModel) { timerViews[2].text = model.address }

    override fun onDestroy() {
        stopTimer()
        super.onDestroy()
    }
}
