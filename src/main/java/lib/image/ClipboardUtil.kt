package lib.image

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** 剪贴板 */
object ClipboardUtil {

    fun copy(context: Context, label: String, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
