/*
 * Shared page handling: shows server messages as short toasts on the main thread and sets a list's
 * empty view once a request has finished.
 */
package com.bellerio.common.base.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.bellerio.common.BaseApplication
import com.bellerio.common.widget.xrecyclerview.XRecyclerView

/** 页面的公共处理：服务端提示、列表空状态 */
object PageHandler {

    /**
     * Created on first use and tied to the main looper, so posted toasts run on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** 在主线程 Toast 服务端返回的提示，空消息不提示 */
    fun doResponse(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val app = BaseApplication.instance ?: return
        val show = Runnable { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    /** 列表请求结束后的状态：结束刷新 */
    fun setListEmptyState(
        xrv: XRecyclerView,
        success: Boolean,
        msg: String?,
        itemCount: Int,
        @DrawableRes emptyImg: Int,
        emptyMsg: String
    ) {
        xrv.completeRefresh()
        // Example: 3 rows after a failed request keep the list and toast msg; 0 rows after a
        // failure show the empty view with msg, or with emptyMsg when msg is empty.
        if (itemCount > 0) {
            xrv.setVisibilityEmptyView(View.GONE)
            if (!success) doResponse(msg)
        } else {
            xrv.setVisibilityEmptyView(View.VISIBLE)
            xrv.setEmptyImgResourceAndMsg(emptyImg, if (success || msg.isNullOrEmpty()) emptyMsg else msg)
        }
    }
}
