/*
 * Sends a non-null result to onSuccess and a null one, with its throwable, to onFailure.
 */
package common.http.callback

abstract class ApiDataObserver<T> : ApiObserver<T>() {
    override fun onResult(data: T?, throwable: Throwable?) {
        data?.let { onSuccess(it) } ?: onFailure(throwable)
    }

    abstract fun onSuccess(data: T?)
    abstract fun onFailure(throwable: Throwable?)
}
