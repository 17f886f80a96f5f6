/*
 * Stand-in for AMap's location SDK (com.amap.api:location), which needs AMap's servers and an API
 * key and so cannot run here. Only what com.bellerio.map.utils.LocationUtil calls is declared.
 * Positions come from the platform LocationManager's last known GPS, network or passive position,
 * addresses from android.location.Geocoder when one is present.
 */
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

/**
 * Reports a position to its listener on the main thread after [startLocation], then again every
 * [AMapLocationClientOption.interval] until [stopLocation].
 */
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

    /**
     * Shows [notification] under [id] while locating in the background (AMap runs a foreground
     * service with it).
     */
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

    /**
     * The last known position (GPS first when [AMapLocationClientOption.isGpsFirst], otherwise the
     * newest of GPS, network and passive), with its address.
     */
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
        val location = AMapLocation(best)
        location.errorCode = AMapLocation.LOCATION_SUCCESS
        location.address = addressOf(best)
        return location
    }

    private fun isMock(location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= 31) location.isMock else @Suppress("DEPRECATION") location.isFromMockProvider

    private fun failure(errorCode: Int): AMapLocation {
        val location = AMapLocation(Location(LocationManager.PASSIVE_PROVIDER))
        location.errorCode = errorCode
        return location
    }

    /**
     * The Geocoder's first address line when it has one, otherwise a text of the coordinates.
     */
    @Suppress("DEPRECATION")
    private fun addressOf(location: Location): String {
        val line = try {
            if (context != null && Geocoder.isPresent()) {
                Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()?.getAddressLine(0)
            } else null
        } catch (e: Exception) {
            null
        }
        return if (line.isNullOrEmpty()) {
            String.format(Locale.US, "经度 %.6f，纬度 %.6f", location.longitude, location.latitude)
        } else line
    }

    companion object {
        private val PROVIDERS = arrayOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        )
    }
}
