/*
 * Holds one order's fields, all nullable strings, from the order list.
 */
package com.bellerio.account.model

/** 订单条目 */
class OrderModel {
    var appType: String? = null
    var baoquan: String? = null
    var saveTime: String? = null

    var points: String? = null
}
