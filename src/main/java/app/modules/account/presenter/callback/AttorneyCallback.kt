/*
 * Contract for company certification: the presenter downloads the letter of authorization and
 * uploads the signed photo. The view receives the saved file path, the uploaded image info, or an
 * error message.
 */
package app.modules.account.presenter.callback

import base.mvp.BasePresenter
import base.mvp.RouterHelper
import com.bellerio.common.model.ImageInfoModel

/** 企业认证：下载委托书、上传签字后的委托书 */
interface AttorneyCallback {

    abstract class BaseAttorneyPresenter : BasePresenter<AttorneyView>() {
        abstract fun downloadAttorney(url: String)

        /** 申请权限后获取委托书地址并下载 */
        abstract fun loadAttorney()

        abstract fun uploadImage(path: String)
    }

    interface AttorneyView : RouterHelper {
        fun showError(msg: String)

        /** 委托书已下载，path 为本地文件路径 */
        fun onDownloaded(path: String?)

        fun onUploaded(data: ImageInfoModel?)
    }
}
