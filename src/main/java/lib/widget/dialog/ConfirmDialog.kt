package lib.widget.dialog

import android.content.Context
import com.bellerio.common.databinding.DialogConfirmBinding
import lib.widget.dialog.callback.ConfirmCallback
import ui.dialog.base.BaseBindingDialog

/** 确认对话框：标题、内容、确定和取消按钮 */
class ConfirmDialog(context: Context) : BaseBindingDialog<DialogConfirmBinding>(context) {

    private var callback: ConfirmCallback? = null

    init {
        initialize()
        binding.tvSure.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }

    fun setContent(title: String?, content: String?, sure: String?, cancel: String?): ConfirmDialog {
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvSure.text = sure
        binding.tvCancel.text = cancel
        return this
    }

    fun setCallback(callback: ConfirmCallback): ConfirmDialog {
        this.callback = callback
        return this
    }

    companion object {
        /** A null context throws NullPointerException */
        @JvmStatic
        fun create(context: Context?): ConfirmDialog = ConfirmDialog(context!!)
    }
}
