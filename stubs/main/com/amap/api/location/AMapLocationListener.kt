/*
 * Stand-in for AMap's location SDK (com.amap.api:location), which needs AMap's servers and an API
 * key and so cannot run here. Only what com.bellerio.map.utils.LocationUtil calls is declared;
 * positions come from the platform LocationManager (see AMapLocationClient).
 */
package com.amap.api.location

/**
 * Receives the positions an [AMapLocationClient] reports.
 */
interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}
