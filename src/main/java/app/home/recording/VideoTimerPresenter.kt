/*
 * Reports elapsed video-recording time to the balance endpoint with appType "4" and maps the
 * response code onto the view's timer, as the audio presenter does. The isToast field survives
 * across reportTime calls and limits the timeout warning to one display per run. locate asks
 * LocationUtil for one position and hands it to the view.
 */
package app.home.recording

import common.http.callback.ApiObserver
import rx.util.SchedulerTransformers
import app.home.recording.contract.VideoTimerContract
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.subscribe.HomeSubscribe
import com.bellerio.map.model.MapModel
import com.bellerio.map.utils.LocationUtil

/**
 * 录像 Presenter
 */
class VideoTimerPresenter : VideoTimerContract.Presenter() {

    /**
     * Becomes true after the first 1001 reply. It is cleared by stopping outcomes (1000, unknown
     * codes, a null response) but not by 200, so a warning already shown stays suppressed while
     * recording continues.
     */
    private var isToast: Boolean = false

    /**
     * 上报录制时间
     */
    override fun reportTime(first: Boolean, timerCount: String?) {
        addDisposable(
            HomeSubscribe.calculateBalance(HttpParams()
                .append("timeLength", if (first) "0" else timerCount)
                .append("appType", "4")
                .map
            )
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiObserver<ApiResponse<Any>>() {
                    override fun onResult(response: ApiResponse<Any>?, throwable: Throwable?) {
                        super.onResult(response, throwable)
                        // A null response stops the timer with -1; throwable is never read, so
                        // every failure reaches the view the same way.
                        if (response != null) {
                            // 200 and 1001 keep the timer running, 1000 stops it with code 1000,
                            // and other codes stop it with 0 after showing response.msg.
                            when (response.code) {
                                200 -> {
                                    view?.onTimerContinue()
                                }
                                1000 -> {
                                    PageHandler.doResponse("账户积分不足")
                                    isToast = false
                                    view?.onStopTimer(1000)
                                }
                                1001 -> {
                                    // Example: a 1001 reply, then 200, then 1001 shows the warning
                                    // only once, because the 200 reply does not reset isToast.
                                    if (!isToast) {
                                        isToast = true
                                        PageHandler.doResponse("取证即将超时，5分钟后自动结束录制")
                                    }
                                    view?.onTimerContinue()
                                }
                                408 -> {
                                    // Neither onTimerContinue nor onStopTimer is called; the
                                    // account helper handles the expired login.
                                    AccountHelper.onLoginExpired()
                                }
                                else -> {
                                    PageHandler.doResponse(response.msg)
                                    isToast = false
                                    view?.onStopTimer(0)
                                }
                            }

                        } else {
                            isToast = false
                            view?.onStopTimer(-1)
                        }
                    }
                })
        )
    }

    /**
     * 定位
     */
    override fun locate() {
        LocationUtil.instance.requestLocation(object : LocationUtil.LocationCallback{
            override fun onLocated(model: MapModel) {
                view?.showLocation(model)
            }
        })
    }
}
