/*
 * Stand-in for AMap's location SDK (com.amap.api:location), which needs AMap's servers and an API
 * key and so cannot run here. Only what com.bellerio.map.utils.LocationUtil calls is declared;
 * positions come from the platform LocationManager (see AMapLocationClient).
 */
package com.amap.api.location

import android.location.Location

/**
 * A reported position: a platform [Location] plus AMap's error code, address and area code.
 */
class AMapLocation(location: Location) : Location(location) {

    /** 0 for a position; [ERROR_CODE_NO_PERMISSION] or [ERROR_CODE_FAILURE] otherwise. */
    var errorCode: Int = LOCATION_SUCCESS

    /** Empty when there is no position. */
    var address: String = ""

    /** The area code of the position; the platform gives none, so it stays empty. */
    var adCode: String = ""

    companion object {
        const val LOCATION_SUCCESS = 0
        /** AMap's code for missing location permission. */
        const val ERROR_CODE_NO_PERMISSION = 12
        /** AMap's code for a failed location (no usable position source). */
        const val ERROR_CODE_FAILURE = 13
    }
}
