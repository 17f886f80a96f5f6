/* Stand-in for AMap's location SDK (com.amap.api:location, needing AMap's servers and a key): a reported position. */
package com.amap.api.location

import android.location.Location

class AMapLocation(location: Location) : Location(location) {

    /** 0 for a position, else [ERROR_CODE_NO_PERMISSION] or [ERROR_CODE_FAILURE] */
    var errorCode: Int = LOCATION_SUCCESS

    var address: String = ""

    /** The platform gives no area code, so it stays empty */
    var adCode: String = ""

    companion object {
        const val LOCATION_SUCCESS = 0
        const val ERROR_CODE_NO_PERMISSION = 12
        const val ERROR_CODE_FAILURE = 13
    }
}
