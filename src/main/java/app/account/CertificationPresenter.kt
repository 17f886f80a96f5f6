/*
 * Submits identity certification and uploads the photos it needs, each through an AccountSubscribe
 * call that runs on an IO thread and delivers its result on the main thread. uploadImage
 * compresses one local image, sends it as a multipart form part, and hands the returned
 * ImageInfoModel back to the view together with its slot index. submitCertification then sends the
 * personal fields along with three image URLs. Both requests are registered with addDisposable,
 * and each shows a loading indicator from onStart until onComplete.
 */
package app.account

import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.ImageInfoModel
import com.bellerio.common.utils.helper.AccountHelper
import common.http.callback.ApiCallback
import lib.image.BitmapUtils
import app.modules.account.presenter.callback.CertificationCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import rx.util.SchedulerTransformers
import java.io.File

/**
 * 认证提交 Presenter 实现类
 */
class CertificationPresenter : CertificationCallback.CertificationPresenterBase() {

    /** 提交认证信息 */
    override fun submitCertification(
        userName: String,
        sex: String,
        idCard: String,
        address: String,
        imgUrlList: ArrayList<String>
    ) {
        // imgUrlList must hold at least three entries, which are read in the order front, back,
        // hand. A shorter list throws before any request is made. The sex text is turned into a
        // code: any value containing 女 sends "1", and anything else, such as "男", sends "0".
        addDisposable(
            AccountSubscribe.authorize(HttpParams()
                .append("userName", userName)
                .append("sex", if (sex.contains("女")) "1" else "0")
                .append("idCard", idCard)
                .append("address", address)
                .append("authorFront", imgUrlList[0])
                .append("authorBack", imgUrlList[1])
                .append("authorHand", imgUrlList[2])
                .map)
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<Any>() {
                    override fun onStart() {
                        super.onStart()
                        getView()?.showLoading()
                    }

                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(model: Any?) {
                        super.onSuccess(model)
                        // On success the cached auth status is set to "2" locally and an update
                        // event is posted on RxBus so that subscribers can refresh user info. The
                        // activity result is set before the view shows its toast and gets
                        // onSubmitSuccess.
                        AccountHelper.setAuthStatus("2")
                        RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_USER_INFO_UPDATE"))
                        getActivity()?.setResult(10000)
                        getView()?.run {
                            showToast("申请成功")
                            onSubmitSuccess()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                }))
    }

    /** 上传图片 */
    override fun uploadImage(index: Int, path: String) {
        // The compressed copy is uploaded, not the file at the original path. The !! below asserts
        // that compressFile returned a file.
        val file = BitmapUtils.compressFile(context, File(path))
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file!!.name, file.asRequestBody())
            .build()
        // The form holds a single part named "file", so part(0) is that part. index is passed
        // through unchanged so the view can match the returned image to the slot that requested
        // it.
        addDisposable(
            AccountSubscribe.uploadImage(multipartBody.part(0))
                .compose(SchedulerTransformers.ioMain())
                .subscribeWith(object : ApiCallback<ImageInfoModel>() {
                    override fun onStart() {
                        super.onStart()
                        getView()?.showLoading()
                    }

                    override fun onFailMessage(throwable: Throwable?, message: String?) {
                        super.onFailMessage(throwable, message)
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(model: ImageInfoModel?) {
                        super.onSuccess(model)
                        getView()?.onImageUploaded(index, model)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getView()?.hideLoading()
                    }
                }))
    }

}
