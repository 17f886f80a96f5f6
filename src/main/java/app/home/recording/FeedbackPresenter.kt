/*
 * Submits user feedback together with app and device details, and mirrors the request's lifecycle
 * on the view. Loading is shown on start and hidden on completion. A failure message is routed
 * through PageHandler, and success calls onSubmitSuccess. The subscription goes through
 * addDisposable so the presenter base can dispose of it.
 */
package app.home.recording

import android.os.Build
import common.http.callback.ApiCallback
import rx.util.SchedulerTransformers
import utils.statusbar.StatusBarUtils
import app.common.util.device.DeviceUtils
import app.modules.home.presenter.contract.FeedbackContract
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.home.subscribe.HomeSubscribe

/**
 * 反馈意见 Presenter
 */
class FeedbackPresenter : FeedbackContract.Presenter() {

    /**
     * 提交反馈意见
     */
    override fun submitFeedback(type: String, content: String) {
        // Missing device values are sent as the literal string "null": a device id of "0" becomes
        // "null", as does an absent os.version property. The map is then run through the shared
        // scheduler transformer before subscribing.
        addDisposable(
            HomeSubscribe.submitFeedback(HttpParams().append("content", content)
                .append("type", type)
                .append("version", StatusBarUtils.versionName)
                .append("mobileName", Build.BRAND)
                .append("mobileModel", Build.MODEL)
                .append("mobileVersion", Build.VERSION.INCREMENTAL)
                .append("versionSystem", Build.VERSION.RELEASE)
                .append("processor", if (DeviceUtils.getDeviceId() == "0") "null" else DeviceUtils.getDeviceId())
                .append("core", System.getProperty("os.version") ?: "null")
                .map).
            compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<Any>(){
                    override fun onStart() {
                        super.onStart()
                        // Runs when the subscription starts, before the response arrives; view is
                        // nullable, so nothing is shown once the view has detached.
                        view?.showLoading()
                    }

                    override fun onFailMessage(throwable: Throwable?, msg: String?) {
                        super.onFailMessage(throwable, msg)
                        // Shows the message through the shared page handler; msg may be null here.
                        PageHandler.doResponse(msg)
                    }

                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        // Data is typed as Any and ignored; success alone triggers the view
                        // callback.
                        view?.onSubmitSuccess()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Hides the loader when the stream completes, paired with the showLoading
                        // call in onStart.
                        view?.hideLoading()
                    }
                })
        )
    }
}
