/*
 * Pairs the screen-recording page's view callbacks with its presenter: the presenter reports
 * elapsed recording time, and the outcome comes back as onRecordFinished to keep recording or
 * onRecordFailed with a code to stop. A location lookup answers through showLocation.
 */
package app.home.recording.contract

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.map.model.MapModel

/** 录屏页（/home/ScreenActivity）的 Presenter 与 View */
interface RecordContract {

    interface RecordView : RouterHelper {
        /** 本次时长上报成功（200 或 1001），录屏继续 */
        fun onRecordFinished()

        /** 上报失败，录屏应结束。code：1000 积分不足，0 其它服务端错误，-1 无响应 */
        fun onRecordFailed(code: Int)

        fun showLocation(model: MapModel)
    }

    abstract class Presenter : BasePresenter<RecordView>() {
        /** 上报录屏时长并检查余额，首次上报传 0 */
        abstract fun requestBalanceCheck(isFirst: Boolean, timerCount: String?)

        abstract fun requestLocation()
    }
}
