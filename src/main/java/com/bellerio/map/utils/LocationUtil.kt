/*
 * Wraps one AMap location client, created lazily as a singleton, to hand a single address fix to a
 * caller. Setup during construction configures high-accuracy, GPS-first positioning and turns on
 * background location with a notification built by buildNotification. requestLocation stores the
 * callback and starts the client. onLocationChanged turns the result into a MapModel, passes it to
 * the callback and then calls stopLocating, so the first result after a request ends background
 * mode and updates. destroy is a separate step that releases the client.
 */
package com.bellerio.map.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bellerio.common.BaseApplication
import com.bellerio.map.R
import com.bellerio.map.model.MapModel

@SuppressLint("MissingPermission")
class LocationUtil : AMapLocationListener {
    companion object {
        @JvmStatic
        val instance by lazy { LocationUtil() }
    }

    /**
     * The locationClient initializer reads this first, so BaseApplication.instance must already be
     * set when the singleton is built.
     */
    private val context: Context? by lazy { BaseApplication.instance }
    private var notificationManager: NotificationManager? = null
    private var onLocationCallBack: LocationCallback? = null

    /**
     * Property initializers run before init in declaration order, so the client exists when init
     * configures it.
     */
    private var locationClient: AMapLocationClient? = AMapLocationClient(context)

    init {
        val locationOption = AMapLocationClientOption()
        locationClient?.setLocationListener(this)
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        locationOption.isGpsFirst = true
        locationOption.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        //设置定位间隔,单位毫秒
        locationOption.interval = 1000
        locationOption.isMockEnable = false
        locationOption.isSensorEnable = true
        locationOption.isOnceLocationLatest = true
        locationOption.httpTimeOut = 3000
        locationClient?.setLocationOption(locationOption)
        // Runs at construction, so background location is enabled before any request; the number
        // is the notification id.
        locationClient?.enableBackgroundLocation(2001, buildNotification())
    }

    private fun buildNotification(): Notification {
        val builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == notificationManager) {
                // The manager is cached after the first lookup; if the application instance is
                // null, the safe cast leaves it null and channel creation is skipped.
                notificationManager = BaseApplication.instance?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            val channelId = "examplecorp"
            val channel= NotificationChannel(
                channelId,
                "示例公司",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            channel.setShowBadge(true)
            // Channels are required from Android O on; registering an id that already exists does
            // not add a duplicate.
            notificationManager?.createNotificationChannel(channel)
            builder = Notification.Builder(context, channelId)
        } else {
            // Builders before Android O take no channel id.
            builder = Notification.Builder(context)
        }
        builder.run {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle("公证存证")
            setContentText("正在后台运行")
            setWhen(System.currentTimeMillis())
        }
        return builder.build()
    }

    fun destroy() {
        this.locationClient?.onDestroy()
    }

    fun requestLocation(onLocationCallBack: LocationCallback) {
        // Only the latest callback is kept, so a second request before a result replaces the first
        // caller.
        this.onLocationCallBack = onLocationCallBack
        this.locationClient?.startLocation()
    }

    fun stopLocating() {
        // Passing true also removes the background notification.
        locationClient?.disableBackgroundLocation(true)
        locationClient?.stopLocation()
    }

    interface LocationCallback {
        fun onLocated(model: MapModel)
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // The empty model stands for both a null location and a non-zero error code.
        var mapModel = MapModel()
        if (null != location) {
            if (location.errorCode == 0) {
                mapModel = MapModel(location.address, location.adCode, location.longitude, location.latitude)
            }
        }
        // Covers failed fixes as well as successful ones that came back without an address.
        if (TextUtils.isEmpty(mapModel.address)) {
            mapModel.address = "未获取到位置描述"
        }
        onLocationCallBack?.onLocated(mapModel)
        // Stopping here makes each started request deliver one result.
        stopLocating()
    }
}
