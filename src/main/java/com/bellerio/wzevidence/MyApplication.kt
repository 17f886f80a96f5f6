/*
 * Runs the main looper inside the application's onCreate and keeps it running after errors. The
 * instance field is set first; then runLooperSafely calls Looper.loop over and over, prints stack
 * traces for six listed error types and drops any other Throwable without output.
 */
package com.bellerio.wzevidence

import android.os.Looper
import android.util.Log
import com.bellerio.common.BaseApplication

class MyApplication : BaseApplication() {

    companion object {
        @JvmField
        var instance: MyApplication? = null
    }


    override fun onCreate() {
        super.onCreate()
        // Set before runLooperSafely, since that loop has no exit and nothing after it runs.
        instance = this
        runLooperSafely()

    }

    /**
     * Keeps the main looper running: any error thrown by it is caught and the loop restarts,
     * common runtime errors are printed first.
     */
    private fun runLooperSafely() {
        while (true) {
            try {
                Looper.loop()
            } catch (e: Throwable) {
                val stackTrace = Log.getStackTraceString(e)
                when (e) {
                    is NullPointerException -> println("AppCatch -$stackTrace")
                    is IllegalStateException -> println("AppCatch -$stackTrace")
                    is ArrayIndexOutOfBoundsException -> println("AppCatch -$stackTrace")
                    is IndexOutOfBoundsException -> println("AppCatch -$stackTrace")
                    is OutOfMemoryError -> println("AppCatch -$stackTrace")
                    is NumberFormatException -> println("AppCatch -$stackTrace")
                }
            }
        }
    }
}
