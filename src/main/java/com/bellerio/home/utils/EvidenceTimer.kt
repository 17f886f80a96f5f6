package com.bellerio.home.utils

import android.os.Handler
import android.os.Looper

/** 取证计时：开始后每秒在主线程回调一次已计时的秒数 */
class EvidenceTimer(private val onSecond: (seconds: Int) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    var seconds = 0
        private set

    var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            seconds++
            onSecond(seconds)
            // onSecond may have stopped the timer; only a running timer posts the next second.
            if (isRunning) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun start() {
        stop()
        seconds = 0
        isRunning = true
        handler.postDelayed(tick, 1000)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(tick)
    }

    companion object {
        /** 秒数显示为 时:分:秒，如 3725 为 "01:02:05" */
        fun format(seconds: Int): String =
            String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

        /** 上报失败的提示：1000 积分不足，-1 无响应，其它为服务端错误 */
        fun stopMessage(code: Int): String = when (code) {
            1000 -> "账户积分不足，取证已结束"
            -1 -> "网络异常，取证已结束"
            else -> "取证已结束"
        }
    }
}
