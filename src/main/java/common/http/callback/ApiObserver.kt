package common.http.callback

import com.bellerio.common.utils.analysis.GsonUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.observers.DisposableObserver
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

abstract class ApiObserver<T> : DisposableObserver<T>() {
    final override fun onNext(data: T) {
        onResult(data)
    }

    /**
     * Errors with a body are parsed as T and passed with the throwable; others pass only the
     * throwable.
     */
    final override fun onError(throwable: Throwable) {
        try {
            (throwable as? HttpException)?.response()?.errorBody()?.let { body: ResponseBody ->
                // Parse the error body as ApiObserver's T, resolved through the subclass chain
                val superclass = javaClass.genericSuperclass
                val type = observedType(superclass)
                val data = GsonUtil.fromJson<T>(body.string(), type)
                onResult(data, throwable)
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

    /**
     * The type ApiObserver's own T stands for, followed up the superclass chain from the
     * subclass's [superclass]: `ApiObserver<ApiResponse<Any>>` gives `ApiResponse<Any>`, an
     * `ApiCallback<X>` subclass gives `ApiResponse<X>` (ApiCallback's T replaced by X).
     */
    private fun observedType(superclass: Type?): Type {
        var current = superclass
        var bindings = emptyMap<TypeVariable<*>, Type>()
        while (current != null) {
            val raw = (if (current is ParameterizedType) current.rawType else current) as? Class<*>
                ?: break
            val args = (current as? ParameterizedType)?.actualTypeArguments
                ?.map { resolve(it, bindings) } ?: emptyList()
            if (raw == ApiObserver::class.java) {
                return args.firstOrNull() ?: Any::class.java
            }
            bindings = raw.typeParameters.zip(args).toMap()
            current = raw.genericSuperclass
        }
        return Any::class.java
    }

    /**
     * Replaces the type variables in [type] by what [bindings] maps them to.
     */
    private fun resolve(type: Type, bindings: Map<TypeVariable<*>, Type>): Type = when (type) {
        is TypeVariable<*> -> bindings[type] ?: Any::class.java
        is WildcardType -> resolve(type.upperBounds.firstOrNull() ?: Any::class.java, bindings)
        is ParameterizedType -> TypeToken.getParameterized(
            type.rawType, *type.actualTypeArguments.map { resolve(it, bindings) }.toTypedArray()
        ).type
        else -> type
    }
}
