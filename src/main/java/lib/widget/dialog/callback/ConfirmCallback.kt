package lib.widget.dialog.callback

/** 确认对话框按钮回调 */
interface ConfirmCallback {
    fun onConfirm()
    fun onCancel()
}
