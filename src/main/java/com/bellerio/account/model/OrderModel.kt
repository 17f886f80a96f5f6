package com.bellerio.account.model

/**
 * 订单条目
 */
class OrderModel {
    var appType: String? = null
    var baoquan: String? = null
    var saveTime: String? = null

    /** 消耗积分 */
    var points: String? = null
}
