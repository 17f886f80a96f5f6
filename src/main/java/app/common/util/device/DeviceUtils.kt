/*
 * Reads ANDROID_ID through the application's content resolver; "0" is returned when no application
 * instance exists or the value is null or empty.
 */
package app.common.util.device

import android.provider.Settings
import com.bellerio.common.BaseApplication

/** 设备信息 */
object DeviceUtils {

    /** 设备标识（ANDROID_ID），取不到时为 "0" */
    fun getDeviceId(): String {
        val app = BaseApplication.instance ?: return "0"
        val id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        return if (id.isNullOrEmpty()) "0" else id
    }
}
