package lib.permission.request

/**
 * 权限申请结果回调
 */
interface PermissionCallback {
    /**
     * @param isSuc true when every requested permission was granted
     */
    fun onPermissionResult(isSuc: Boolean)
}
