/*
 * Reports a recording length to the balance check and turns the reply code into view callbacks,
 * and forwards a located position to the view. The isToast flag lives across calls, so the
 * five-minute warning is shown once for a run of 1001 replies. A 1000 reply, an unlisted code or a
 * null response clears the flag, while 200 and 408 leave it as it is.
 */
package app.home.recording

import app.home.recording.contract.RecordContract
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.subscribe.HomeSubscribe
import com.bellerio.map.model.MapModel
import com.bellerio.map.utils.LocationUtil
import common.http.callback.ApiObserver
import rx.util.SchedulerTransformers

class RecordPresenter : RecordContract.Presenter() {
    /**
     * 是否已提醒
     */
    private var isToast = false

    /**
     * 上报录制时长，按返回码通知页面
     */
    override fun requestBalanceCheck(isFirst: Boolean, timerCount: String?) {
        // timeLength is "0" whenever isFirst is true, whatever timerCount holds; otherwise
        // timerCount is sent as given, even if null. appType is always "3".
        addDisposable(
            HomeSubscribe.calculateBalance(
                HttpParams()
                    .append("timeLength", if (isFirst) "0" else timerCount)//录屏时长，首次传0
                    .append("appType", "3")
                    .map
            )
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiObserver<ApiResponse<Any>>() {
                    override fun onResult(response: ApiResponse<Any>?, e: Throwable?) {
                        super.onResult(response, e)
                        // The view hears about a failure with one of three codes: 1000 for too few
                        // points, 0 for any unlisted code, and -1 for a null response.
                        if (response != null) {
                            when (response.code) {
                                //请求成功
                                200 -> {
                                    getView()?.onRecordFinished()
                                }

                                //408：交由AccountHelper处理
                                408 -> AccountHelper.onLoginExpired()

                                //积分不足，提示并通知页面
                                1000 -> {
                                    PageHandler.doResponse("账户积分不足")
                                    isToast = false
                                    getView()?.onRecordFailed(1000)
                                }

                                //即将5分钟后结束录屏
                                //页面提示：取证即将超时，5分钟后自动结束录制
                                1001 -> {
                                    // For example, with three 1001 replies in a row the message
                                    // shows only on the first, but all three call onRecordFinished
                                    // just as a 200 does.
                                    if (!isToast) {
                                        isToast = true
                                        PageHandler.doResponse("取证即将超时，5分钟后自动结束录制")
                                    }
                                    getView()?.onRecordFinished()
                                }

                                else -> {
                                    //其它错误
                                    PageHandler.doResponse(response.msg)
                                    isToast = false
                                    getView()?.onRecordFailed(0)
                                }
                            }
                        } else {
                            isToast = false
                            getView()?.onRecordFailed(-1)
                        }
                    }
                })
        )
    }

    /**
     * 请求定位
     */
    override fun requestLocation() {
        // The located model goes straight to the view; if no view is attached when the callback
        // fires, the position is dropped.
        LocationUtil.instance.requestLocation(object : LocationUtil.LocationCallback {
            override fun onLocated(model: MapModel) {
                getView()?.showLocation(model)
            }
        })
    }
}
