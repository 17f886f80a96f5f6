package com.bellerio.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.bellerio.common.BaseApplication

/**
 * 网络状态
 */
object NetWorkUtil {

    /**
     * 当前是否有已连接的网络
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = BaseApplication.instance
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
