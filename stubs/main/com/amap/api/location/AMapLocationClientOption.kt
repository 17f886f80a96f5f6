/*
 * Stand-in for AMap's location SDK (com.amap.api:location), which needs AMap's servers and an API
 * key and so cannot run here. Only what com.bellerio.map.utils.LocationUtil calls is declared;
 * positions come from the platform LocationManager (see AMapLocationClient).
 */
package com.amap.api.location

/**
 * Options of an [AMapLocationClient]. The stand-in honours [interval], [isGpsFirst] (the GPS
 * position is preferred over newer network ones) and [isMockEnable] (mock positions are dropped
 * when false); the others are kept for the caller only.
 */
class AMapLocationClientOption {

    var locationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy
    var isGpsFirst: Boolean = false
    var locationPurpose: AMapLocationPurpose? = null

    /** Milliseconds between two reports while started. */
    var interval: Long = 2000
    var isMockEnable: Boolean = true
    var isSensorEnable: Boolean = false
    var isOnceLocationLatest: Boolean = false

    /** Milliseconds; unused, as the stand-in makes no network requests. */
    var httpTimeOut: Long = 30000

    enum class AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    enum class AMapLocationPurpose {
        SignIn, Transport, Sport
    }
}
