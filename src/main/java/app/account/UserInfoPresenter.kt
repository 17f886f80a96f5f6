/*
 * Refreshes the user info from the server, stores it, and broadcasts an update event on RxBus; the
 * view learns the request has finished through onDone. No loading indicator is shown.
 */
package app.account

import module.account.callback.ActionCallback
import common.http.callback.ApiCallback
import rx.util.SchedulerTransformers
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.utils.helper.AccountHelper

class UserInfoPresenter : ActionCallback.ActionPresenter() {

    override fun reload() {
        addDisposable(AccountSubscribe.userInfo
            .compose(SchedulerTransformers.ioMain())
            .subscribeWith(object : ApiCallback<UserInfoModel>() {
                override fun onSuccess(model: UserInfoModel?) {
                    super.onSuccess(model)

                    // Saving happens before the event is posted, so a listener that reads the
                    // stored info when the event arrives sees the new copy.
                    AccountHelper.saveUserInfo(model)

                    // 用户信息更新
                    RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_USER_INFO_UPDATE", false))
                }

                override fun onFailMessage(throwable: Throwable?, message: String?) {
                    super.onFailMessage(throwable, message)
                    PageHandler.doResponse(message)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.onDone()
                }
            })
        )
    }
}
