package com.bellerio.common.bus

/** 总线事件：action 区分事件，附带一个布尔值和一个字符串 */
class RxEvent(
    val action: String,
    val booleanExtra: Boolean = true,
    val stringExtra: String? = null
)
