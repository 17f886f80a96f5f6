/*
 * Fetches the attorney document's address, downloads that file to local storage, and uploads a
 * compressed image, reporting each step to the attached view. loadAttorney asks for permissions
 * first and, only on a granted result, requests the model and hands its url to downloadAttorney.
 * The loading indicator shown when that request starts is hidden either on request failure or when
 * the download completes. uploadImage runs on its own, sending the picked file as a single
 * multipart part.
 */
package app.account

import app.modules.account.presenter.callback.AttorneyCallback
import utils.statusbar.StatusBarUtils
import common.http.callback.ApiCallback
import rx.util.SchedulerTransformers
import com.bellerio.common.utils.file.listener.OnDownloadListener
import lib.permission.request.PermissionCallback
import lib.permission.request.PermissionRequest
import lib.image.BitmapUtils
import com.bellerio.account.model.AttorneyModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.utils.file.factory.CharactersFactory
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class AttorneyPresenter : AttorneyCallback.BaseAttorneyPresenter() {

    override fun downloadAttorney(url: String) {
        // Files always go to one fixed subfolder of the download directory, so two urls ending in
        // the same segment map to the same path.
        val savePath = StatusBarUtils.downloadDir + "/公证存证/委托书"

        // The file name is the text after the last slash, e.g. "a/b/deed.pdf" gives "deed.pdf"; a
        // url with no slash is used whole.
        val name = url.split("/").last()

        CharactersFactory.instance
            .downloadFile(url, savePath, name, object : OnDownloadListener {
                // Start and progress are ignored; when called from loadAttorney, the indicator is
                // already showing from that request.
                override fun onStart() {}
                override fun onProgress(progress: Int) {}
                override fun onError(throwable: Throwable?) {
                    view?.showError("下载失败")
                }

                override fun onSuccess(path: String?) {
                    view?.onDownloaded(path)
                }

                // Hides the indicator that loadAttorney's successful request leaves showing.
                override fun onComplete() {
                    view?.hideLoading()
                }
            })
    }

    override fun loadAttorney() {
        PermissionRequest.newInstance(activity)
            .setOnPermissionCallBack(object : PermissionCallback {
                override fun onPermissionResult(result: Boolean) {
                    // A denied result does nothing: no request is made and the view gets no
                    // message.
                    if (result) {
                        addDisposable(AccountSubscribe.attorney
                            .compose(SchedulerTransformers.ioMain())
                            .subscribeWith(object : ApiCallback<AttorneyModel>() {
                                override fun onStart() {
                                    super.onStart()
                                    view?.showLoading()
                                }

                                override fun onFailMessage(throwable: Throwable?, message: String?) {
                                    super.onFailMessage(throwable, message)
                                    // Loading is hidden here because this path ends without
                                    // starting a download.
                                    PageHandler.doResponse(message)
                                    view?.hideLoading()
                                }

                                override fun onSuccess(model: AttorneyModel?) {
                                    super.onSuccess(model)
                                    // Chains straight into the download, and the indicator stays
                                    // up until that download completes.
                                    downloadAttorney(model?.url!!)
                                }
                            })
                        )
                    }
                }
            })
            .requestAllGroups()
    }

    override fun uploadImage(path: String) {
        // 压缩文件
        val file = BitmapUtils.compressFile(context, File(path))!!

        // 创建请求体
        val builder = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("file", file.name, file.asRequestBody())
        }

        addDisposable(AccountSubscribe.uploadImage(builder.build().part(0))
            .compose(SchedulerTransformers.ioMain())
            .subscribeWith(object : ApiCallback<ImageInfoModel>() {
                override fun onStart() {
                    super.onStart()

                    view?.showLoading()
                }

                override fun onFailMessage(throwable: Throwable?, message: String?) {
                    super.onFailMessage(throwable, message)
                    PageHandler.doResponse(message)
                }

                override fun onSuccess(model: ImageInfoModel?) {
                    super.onSuccess(model)
                    view?.onUploaded(model)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            })
        )
    }
}
