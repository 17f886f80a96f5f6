/*
 * Contract for personal certification: each image is uploaded with its slot index, which the view
 * gets back in onImageUploaded to place the result. submitCertification then sends the collected
 * URLs with the text fields, and onSubmitSuccess reports the result.
 */
package app.modules.account.presenter.callback

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.model.ImageInfoModel

/** 实名认证：上传证件图片、提交认证信息 */
interface CertificationCallback {

    abstract class CertificationPresenterBase : BasePresenter<CertificationView>() {
        /** 提交认证信息，imgUrlList 依次为证件正面、反面、手持照 */
        abstract fun submitCertification(
            userName: String,
            sex: String,
            idCard: String,
            address: String,
            imgUrlList: ArrayList<String>
        )

        abstract fun uploadImage(index: Int, path: String)
    }

    interface CertificationView : RouterHelper {
        fun onSubmitSuccess()

        fun onImageUploaded(index: Int, data: ImageInfoModel?)
    }
}
