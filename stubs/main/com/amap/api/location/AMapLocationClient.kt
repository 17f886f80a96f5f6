/* Stand-in for AMap's location SDK (com.amap.api:location): positions from the platform LocationManager and Geocoder. */
package com.amap.api.location

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.Locale

/** Reports the last known position on the main thread from [startLocation], every interval, until [stopLocation]. */
class AMapLocationClient(context: Context?) {

    private val context: Context? = context?.applicationContext ?: context
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null
    private var option = AMapLocationClientOption()
    private var started = false
    private var notificationId: Int? = null

    private val reportTask = object : Runnable {
        override fun run() {
            if (!started) return
            listener?.onLocationChanged(locate())
            if (started) handler.postDelayed(this, option.interval)
        }
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun startLocation() {
        if (started) return
        started = true
        handler.post(reportTask)
    }

    fun stopLocation() {
        started = false
        handler.removeCallbacks(reportTask)
    }

    fun onDestroy() {
        stopLocation()
        disableBackgroundLocation(true)
        listener = null
    }

    /** Shows [notification] while locating in the background (AMap's foreground service shows it). */
    fun enableBackgroundLocation(id: Int, notification: Notification) {
        notificationManager()?.notify(id, notification)
        notificationId = id
    }

    fun disableBackgroundLocation(removeNotification: Boolean) {
        val id = notificationId ?: return
        if (removeNotification) notificationManager()?.cancel(id)
        notificationId = null
    }

    private fun notificationManager(): NotificationManager? =
        context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    /** GPS first when asked for, else the newest of GPS, network and passive. */
    private fun locate(): AMapLocation {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val positions = ArrayList<Location>()
        try {
            for (provider in PROVIDERS) {
                manager?.getLastKnownLocation(provider)
                    ?.takeIf { option.isMockEnable || !isMock(it) }
                    ?.let { positions.add(it) }
            }
        } catch (e: SecurityException) {
            return failure(AMapLocation.ERROR_CODE_NO_PERMISSION)
        }
        val gps = positions.firstOrNull { it.provider == LocationManager.GPS_PROVIDER }
        val best = (if (option.isGpsFirst) gps else null) ?: positions.maxByOrNull { it.time }
            ?: return failure(AMapLocation.ERROR_CODE_FAILURE)
        return AMapLocation(best).apply { address = addressOf(best) }
    }

    private fun isMock(location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= 31) location.isMock else @Suppress("DEPRECATION") location.isFromMockProvider

    private fun failure(code: Int) = AMapLocation(Location(LocationManager.PASSIVE_PROVIDER)).apply { errorCode = code }

    /** The Geocoder's first address line, else the coordinates. */
    @Suppress("DEPRECATION")
    private fun addressOf(location: Location): String {
        val line = try {
            if (context != null && Geocoder.isPresent()) Geocoder(context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.getAddressLine(0) else null
        } catch (e: Exception) {
            null
        }
        return line.takeUnless { it.isNullOrEmpty() }
            ?: String.format(Locale.US, "经度 %.6f，纬度 %.6f", location.longitude, location.latitude)
    }

    companion object {
        private val PROVIDERS = arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
    }
}
