/* Stand-in for AMap's location SDK (com.amap.api:location): receives the positions an AMapLocationClient reports. */
package com.amap.api.location

interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}
