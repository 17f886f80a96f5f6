package com.bellerio.map.model

/** 定位结果 */
data class MapModel(
    var address: String? = null,
    var adCode: String? = null,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0
)
