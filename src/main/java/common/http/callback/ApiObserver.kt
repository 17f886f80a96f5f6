package common.http.callback

import com.bellerio.common.utils.analysis.GsonUtil
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType

abstract class ApiObserver<T> : f.a.a.p.c<T>() {
    final override fun onNext(data: T) {
        onResult(data)
    }

    /**
     * Errors with a body are parsed as T and passed with the throwable; others pass only the
     * throwable.
     */
    final override fun onError(throwable: Throwable?) {
        try {
            (throwable as? HttpException)?.response()?.e()?.let { body: ResponseBody ->
                // Parse the error body with the subclass's first type argument
                val superclass = javaClass.genericSuperclass
                val type = (superclass as ParameterizedType).actualTypeArguments[0] as Class<T>
                val data = GsonUtil.fromJson(body.string(), type.javaClass)
                onResult(data as? T, throwable)
            } ?: onResult(throwable = throwable)
        } catch (e: Exception) {
            // An exception here is reported in place of the original error.
            onResult(throwable = e)
        }
        // Runs after every error path, so the subscription is disposed.
        onComplete()
    }

    override fun onComplete() {
        if (!isDisposed) dispose()
    }

    open fun onResult(data: T? = null, throwable: Throwable? = null) {}
}
