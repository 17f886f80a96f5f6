/*
 * A single Robolectric test whose steps must run in order. The stub server must be running, and
 * its URL in the system property, before the first activity is built. The server is stopped in
 * finally, so a failed assertion still releases the port. launch() and visibleTexts() are local
 * helpers, so this class does not extend AppTest and skips that class's per-test singleton resets.
 */
package com.bellerio.wzevidence

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/**
 * The README's start command: the API replacement on a loopback port, the base-URL setting pointed at it, the manifest's
 * launcher started under Robolectric, and the texts of the first screen it leads to printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = ApiServer()
        server.start()
        // Set before any activity is built, so it is already in place when the app starts.
        System.setProperty("wzevidence.baseUrl", server.baseUrl)
        try {
            val app = RuntimeEnvironment.getApplication()
            val launcher = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            // The launcher only schedules the next page; nextStartedActivity takes that intent off
            // the shadow's queue so it can be built as the first screen. A launcher that starts
            // nothing gives null here, and the non-null parameter then throws.
            val first = launch(shadowOf(launcher).nextStartedActivity)
            println("First screen: ${first.javaClass.simpleName}")
            visibleTexts(first.window.decorView).forEach { println("  $it") }
            assertEquals("LoginActivity", first.javaClass.simpleName)
        } finally {
            server.stop()
        }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and isShown can be trusted.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        // An empty text falls back to the hint, so an empty input still prints its placeholder;
        // blank results are dropped.
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
