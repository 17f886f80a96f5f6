/*
 * Turns a decoded ApiResponse into success or failure: code 200 passes its data to onSuccess, and
 * any other code reports its msg to onFailMessage. Code 408 first calls
 * AccountHelper.onLoginExpired. A null response reaches onFailMessage with an empty message.
 */
package common.http.callback

import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.utils.helper.AccountHelper

abstract class ApiCallback<T> : ApiObserver<ApiResponse<T>>() {

    final override fun onResult(response: ApiResponse<T>?, throwable: Throwable?) {
        response?.let {
            val msg = it.msg
            val code= it.code
            if (200 == code) {
                onSuccess(response.data)
            } else {
                if (408 == code){
                    AccountHelper.onLoginExpired()
                }
                onFailMessage(throwable, msg)
            }
        } ?: onFailMessage(throwable, "")
    }

    open fun onSuccess(data: T?) {}

    open fun onFailMessage(throwable: Throwable?, msg: String?) {}
}
