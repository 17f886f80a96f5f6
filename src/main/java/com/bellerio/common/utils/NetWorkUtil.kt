/*
 * Reports whether the active network is connected.
 */
package com.bellerio.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.bellerio.common.BaseApplication

/** 网络状态 */
object NetWorkUtil {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        // Returns false when the application instance is null or the service is not a
        // ConnectivityManager.
        val manager = BaseApplication.instance
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
