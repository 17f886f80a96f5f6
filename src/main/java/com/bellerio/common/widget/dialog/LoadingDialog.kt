/*
 * A blocking loading dialog built on BaseBindingDialog with DialogLoadingBinding.
 */
package com.bellerio.common.widget.dialog

import android.content.Context
import com.bellerio.common.databinding.DialogLoadingBinding
import ui.dialog.base.BaseBindingDialog

/** 加载中对话框：转圈加提示文字，不可取消，由 showLoading/hideLoading 控制 */
class LoadingDialog(context: Context) : BaseBindingDialog<DialogLoadingBinding>(context) {

    init {
        initialize()
        // Back presses and touches outside are both disabled, so only code can dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
