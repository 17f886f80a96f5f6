/*
 * Declares the upload contract: PathPresenter takes a file path and is parameterised on an
 * UploadListener view that receives uploaded image info.
 */
package module.account.callback

import com.bellerio.common.model.ImageInfoModel
import base.mvp.BasePresenter
import base.mvp.RouterHelper

/**
 *@description:上传文件
 */
interface UploadCallback {
    /**
     * 上传文件
     */
    abstract  class PathPresenter: BasePresenter<UploadListener>(){
        /**
         * 文件路径
         */
        abstract fun uploadFile(path: String)


    }

    /**
     * The listener declares no error callback, so the nullable ImageInfoModel is the only result a
     * view can receive.
     */
    interface UploadListener : RouterHelper {

        /**
         * 已上传文件
         */
        fun onUploaded(data: ImageInfoModel?)
    }
}
