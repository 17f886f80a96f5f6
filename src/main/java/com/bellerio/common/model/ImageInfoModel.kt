/*
 * Holds the url of an uploaded image, null until it is set.
 */
package com.bellerio.common.model

/** 上传图片结果 */
class ImageInfoModel {
    var url: String? = null
}
