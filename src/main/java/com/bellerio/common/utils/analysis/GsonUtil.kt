/*
 * Turns JSON into objects and back through one shared, lazily built Gson instance. Every method
 * catches any exception and returns null instead, so callers must treat null as a failed parse or
 * encode.
 */
package com.bellerio.common.utils.analysis

import com.google.gson.GsonBuilder
import com.bellerio.common.utils.adapter.BooleanTypeAdapter
import java.lang.reflect.Type

/**
 * 自己添加依賴
 * implementation("com.google.code.gson:gson:x.x.x")
 */
object GsonUtil {
    /**
     * The instance is built on first use and reused. It is lenient about loose JSON, leaves
     * characters such as < and = unescaped, and reads primitive Booleans through
     * BooleanTypeAdapter.
     */
    private val gson by lazy {
        GsonBuilder().setLenient().disableHtmlEscaping()
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanTypeAdapter())
            .create()
    }

    @JvmStatic
    fun <T> fromJson(json: String, className: Class<T>): T? {
        // Malformed JSON or a value that does not fit className ends up here as null rather than
        // as a thrown error.
        return try {
            gson.fromJson<T>(json, className)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Like the Class form, for a generic [type] such as `ApiResponse<UserModel>`.
     */
    @JvmStatic
    fun <T> fromJson(json: String, type: Type): T? {
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any object Gson cannot serialize gives null, not an exception.
     */
    @JvmStatic
    fun toJson(obj: Any): String? {
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            null
        }
    }
}
