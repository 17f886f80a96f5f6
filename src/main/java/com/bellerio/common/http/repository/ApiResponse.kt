package com.bellerio.common.http.repository

/** 服务端统一返回结构：{"code":200,"msg":"ok","data":...} 200 为成功，408 为登录失效，其它为业务错误 */
class ApiResponse<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
)
