/*
 * Compresses an image at a given path and uploads it as one multipart form part, passing the
 * returned image info to the view and showing a loading indicator around the request. It runs the
 * same steps as uploadImage in AttorneyPresenter.
 */
package app.account

import module.account.callback.UploadCallback
import common.http.callback.ApiCallback
import rx.util.SchedulerTransformers
import lib.image.BitmapUtils
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.model.ImageInfoModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ImageUploadPresenter : UploadCallback.PathPresenter() {

    override fun uploadFile(path: String) {
        // 压缩文件
        val file = BitmapUtils.compressFile(context, File(path))!!

        // 创建请求体
        val builder = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // Only one part is added, under the field "file", so part(0) below always picks this
            // compressed file.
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
                    // Failure only routes the message to PageHandler; hiding the indicator is left
                    // to onComplete.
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
