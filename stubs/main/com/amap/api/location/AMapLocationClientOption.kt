/* Stand-in for AMap's location SDK (com.amap.api:location): client options, as far as LocationUtil sets them. */
package com.amap.api.location

/** The stand-in honours [interval] (ms), [isGpsFirst] and [isMockEnable]; the rest is kept for the caller only. */
class AMapLocationClientOption {
    var locationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy
    var isGpsFirst: Boolean = false
    var locationPurpose: AMapLocationPurpose? = null
    var interval: Long = 2000
    var isMockEnable: Boolean = true
    var isSensorEnable: Boolean = false
    var isOnceLocationLatest: Boolean = false
    var httpTimeOut: Long = 30000

    enum class AMapLocationMode { Hight_Accuracy }

    enum class AMapLocationPurpose { SignIn }
}
