package lib.permission.request

/** 权限申请结果回调 */
interface PermissionCallback {

    fun onPermissionResult(granted: Boolean)
}
