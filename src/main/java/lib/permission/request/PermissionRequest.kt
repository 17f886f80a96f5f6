/*
 * Wraps AndPermission runtime requests for a set of permission groups and reports the outcome
 * through one stored PermissionCallback. Callers attach the callback, then call requestAllGroups
 * or requestPermissions; each returns the same instance so calls chain. On denial, the first
 * denied permission is mapped to a group label. If the denial is permanent, a ConfirmDialog offers
 * to open the app's system settings page. The context is held weakly, so every use re-reads it and
 * may get null.
 */
package lib.permission.request

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.bellerio.common.R
import lib.widget.dialog.ConfirmDialog
import lib.widget.dialog.callback.ConfirmCallback
import java.lang.ref.WeakReference
import java.text.MessageFormat

/**
 * 权限申请管理类
 */
class PermissionRequest(context: Context) {
    /**
     * The order here sets the indices the denial handler maps to labels: location 0, camera 1,
     * microphone 2, storage 3.
     */
    private val permissionGroup =
        arrayOf(Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.MICROPHONE, Permission.Group.STORAGE)
    private var callback: PermissionCallback? = null
    private val weakContext = WeakReference(context)

    /*申请所需组权限*/
    fun requestAllGroups(): PermissionRequest {
        return requestPermissions(*this.permissionGroup)
    }

    /**
     * 申请自定义的权限组
     * @param groups 权限组
     * @return PermissionRequest
     */
    fun requestPermissions(vararg groups: Array<String>): PermissionRequest {
        // Runtime permissions exist only from Android 6.0 (M) on; below that, the else branch
        // reports success without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(weakContext.get()).runtime().permission(*groups)
                .onGranted(object : Action<List<String>> {
                    override fun onAction(data: List<String>?) {
                        callback?.onPermissionResult(true)
                    }
                })
                .onDenied(object : Action<List<String>> {
                    override fun onAction(data: List<String>) {
                        // Failure is reported before the label lookup and the dialog, so the
                        // caller learns of every denial whether or not the dialog appears.
                        callback?.onPermissionResult(false)
                        var permission: String? = null
                        if (data.isNotEmpty()) {
                            // 未匹配到任何权限组时按第一组处理
                            var groupIdx = 0
                            // Only data[0] is looked up. For example, if it is the camera
                            // permission, the search stops at index 1 and the camera label is
                            // used, whatever else was denied.
                            for (i in permissionGroup.indices) {
                                if (permissionGroup[i].asList().contains(data[0])) {
                                    groupIdx = i
                                    break
                                }
                            }
                            permission = when (groupIdx) {
                                0 -> weakContext.get()
                                    ?.getString(R.string.label_permissions_location)
                                1 -> weakContext.get()
                                    ?.getString(R.string.label_permissions_camera)
                                2 -> weakContext.get()
                                    ?.getString(R.string.label_permissions_microphone)
                                3 -> weakContext.get()
                                    ?.getString(R.string.label_permissions_storage)
                                else -> null
                            }
                        }
                        // The dialog appears only when hasAlwaysDeniedPermission returns true; otherwise the denial is
                        // just reported as false.
                        if (AndPermission.hasAlwaysDeniedPermission(weakContext.get(), data)) {
                            // Each string is fetched through weakContext, so if the context has
                            // been collected these arguments come back null.
                            ConfirmDialog.create(weakContext.get())
                                .setContent(
                                    weakContext.get()?.getString(R.string.label_dialog_title),
                                    MessageFormat.format(
                                        weakContext.get()
                                            ?.getString(R.string.label_dialog_permission),
                                        permission
                                    ),
                                    weakContext.get()?.getString(R.string.label_dialog_sure),
                                    weakContext.get()?.getString(R.string.label_dialog_cancel)
                                )
                                .setCallback(object : ConfirmCallback {
                                    // 跳转到应用详情设置页
                                    override fun onConfirm() {
                                        // Targets the system details page for this app's own
                                        // package, where the user can grant the permission by
                                        // hand.
                                        val intent = Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:" + weakContext.get()?.packageName)
                                        )
                                        weakContext.get()?.startActivity(intent)
                                    }

                                    override fun onCancel() {}
                                }).show()
                        }
                    }
                }).start()
        } else {
            // This call runs synchronously inside requestPermissions, so a callback attached after
            // it returns never sees this result.
            callback?.onPermissionResult(true)
        }
        return this
    }

    fun setOnPermissionCallBack(onPermissionCallBack: PermissionCallback): PermissionRequest {
        callback = onPermissionCallBack
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context?): PermissionRequest {
            // The !! throws a NullPointerException for a null context instead of building a
            // request with nothing to refer to.
            return PermissionRequest(context!!)
        }
    }
}
