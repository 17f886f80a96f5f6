/*
 * Swaps one method of MyApplication for a method that does nothing while under Robolectric.
 */
package com.bellerio.wzevidence.host

import com.bellerio.wzevidence.MyApplication
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication

/**
 * The host's part of [MyApplication]: on a device its nested `Looper.loop()` serves the app's messages; under Robolectric
 * the test drives the main looper, so only that loop is left out and the rest of onCreate runs as written.
 */
@Implements(MyApplication::class)
class ShadowMyApplication : ShadowApplication() {
    /**
     * The empty body runs in place of the real method, so onCreate goes on instead of blocking the
     * test thread.
     */
    @Implementation
    protected fun runLooperSafely() {
    }
}
