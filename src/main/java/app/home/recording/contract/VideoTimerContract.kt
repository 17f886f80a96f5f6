/*
 * Presenter and view for the video-recording timer, shaped like the audio one. Results of
 * reportTime come back as onTimerContinue or onStopTimer with a failure code, and locate delivers
 * a MapModel to showLocation.
 */
package app.home.recording.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.map.model.MapModel

/** 录像页（/home/VideoTapeActivity）的 Presenter 与 View */
interface VideoTimerContract {

    interface VideoTimerView : RouterHelper {
        /** 本次时长上报成功（200 或 1001），计时继续 */
        fun onTimerContinue()

        /** 上报失败，计时应停止。code：1000 积分不足，0 其它服务端错误，-1 无响应 */
        fun onStopTimer(code: Int)

        fun showLocation(model: MapModel)
    }

    abstract class Presenter : BasePresenter<VideoTimerView>() {
        abstract fun reportTime(first: Boolean, timerCount: String?)

        abstract fun locate()
    }
}
