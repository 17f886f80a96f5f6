/*
 * Shows an update prompt from an optional NewInfo, where a null NewInfo gives an empty version
 * number and empty content text. The init block fills both views and wires the two buttons; the
 * update button dismisses the dialog and then hands the download URL to an ACTION_VIEW intent. The
 * constructor is private, so callers go through with() and then Builder.create.
 */
package ui.update

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.bellerio.common.databinding.DialogUpdateBinding
import com.bellerio.common.model.VersionModel
import ui.dialog.base.BaseBindingDialog

/** 版本更新对话框：显示新版本号和更新内容，点击更新用浏览器打开下载地址 */
class UpdateDialog private constructor(
    context: Context,
    private val newInfo: VersionModel.NewInfo?
) : BaseBindingDialog<DialogUpdateBinding>(context) {

    init {
        initialize()
        binding.tvVersion.text = "发现新版本 ${newInfo?.current_version ?: ""}"
        binding.tvUpdateContent.text = newInfo?.update_content ?: ""
        binding.tvUpdate.setOnClickListener {
            // The dialog is dismissed first, so it closes even when the URL is empty or no app can
            // open it; those cases show only a toast.
            dismiss()
            openDownloadUrl()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    private fun openDownloadUrl() {
        val url = newInfo?.download_url
        if (url.isNullOrEmpty()) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "未找到可打开下载地址的应用", Toast.LENGTH_SHORT).show()
        }
    }

    /** 由 [with] 得到，[create] 生成对话框 */
    class Builder(private val context: Context?) {
        /** The dialog is shown in [activity] when given, otherwise in the context of [with] */
        fun create(activity: Activity?, newInfo: VersionModel.NewInfo?): Dialog {
            // Throws NullPointerException when both activity and the builder's context are null.
            return UpdateDialog(activity ?: context!!, newInfo)
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): Builder = Builder(context)
    }
}
