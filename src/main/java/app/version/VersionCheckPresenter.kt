/*
 * Asks the server for version info using the local version name and opens an update dialog when
 * the server's version is newer. The loading indicator is shown in onStart and hidden in
 * onComplete. A failure message goes to PageHandler. Any null along the way counts as no update
 * and shows nothing.
 */
package app.version

import app.version.base.VersionCheckBase
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.VersionModel
import com.bellerio.common.subscribe.CommonSubscribe
import common.http.callback.ApiCallback
import lib.image.VersionUtils
import rx.util.SchedulerTransformers
import ui.update.UpdateDialog
import utils.statusbar.StatusBarUtils

class VersionCheckPresenter : VersionCheckBase() {
    override fun checkVersion() {
        // The request sends the app's own version name under the key "version".
        addDisposable(
            CommonSubscribe
                .getVersionInfo(
                    HttpParams().append("version", StatusBarUtils.versionName).map
                )
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<VersionModel>() {
                    override fun onStart() {
                        super.onStart()
                        getView()?.showLoading()
                    }

                    override fun onFailMessage(e: Throwable?, msg: String?) {
                        super.onFailMessage(e, msg)
                        PageHandler.doResponse(msg)
                    }

                    override fun onSuccess(model: VersionModel?) {
                        super.onSuccess(model)
                        val newInfo = model?.newInfo
                        // v/V is removed from the server version, and both are compared part by
                        // part: "v1.2.10" is older than "1.3.0". A null version or any thrown
                        // exception counts as no update.
                        val hasUpdate = try {
                            // Each !! throws when the model, newInfo or current_version is null,
                            // and the catch turns that into false. The replace calls strip every v
                            // or V in the string, not just a leading one.
                            val serverVersion =
                                newInfo?.current_version!!
                                    .replace("v", "").replace("V", "")
                            val localVersion = StatusBarUtils.versionName!!
                            // The server version is passed first and the local version second.
                            VersionUtils.isNewVersion(serverVersion, localVersion)
                        } catch (e: Exception) {
                            false
                        }
                        // The dialog gets the same newInfo that was compared, together with the
                        // context and activity supplied by the base class.
                        if (hasUpdate) UpdateDialog.with(context)
                            .create(activity, newInfo).show()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                })
        )
    }
}
