package app.modules.account.presenter.callback

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.model.ImageInfoModel

/**
 * 实名认证：上传证件图片、提交认证信息
 */
interface CertificationCallback {

    abstract class CertificationPresenterBase : BasePresenter<CertificationView>() {
        /**
         * 提交认证信息，imgUrlList 依次为证件正面、反面、手持照
         */
        abstract fun submitCertification(
            userName: String,
            sex: String,
            idCard: String,
            address: String,
            imgUrlList: ArrayList<String>
        )

        /**
         * 上传第 index 张图片
         */
        abstract fun uploadImage(index: Int, path: String)
    }

    interface CertificationView : RouterHelper {
        /**
         * 认证信息已提交
         */
        fun onSubmitSuccess()

        /**
         * 第 index 张图片已上传
         */
        fun onImageUploaded(index: Int, data: ImageInfoModel?)
    }
}
