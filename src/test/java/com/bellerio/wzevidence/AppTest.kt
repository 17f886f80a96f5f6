/*
 * Base class that gives each Robolectric test a fresh stub API and resets library singletons that
 * would otherwise keep the previous test's application. Subclasses sign in with signIn(), build
 * pages with launch(), follow navigation through nextScreen() and launchNext(), and wait for
 * network work with await(). await() pumps the main looper because the app's replies are delivered
 * there. startServer() must run before any page is built, so that the property and the reset
 * singletons are in place before the app touches them.
 */
package com.bellerio.wzevidence

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.common.model.UserModel
import com.bellerio.home.fragment.HomeFragment
import com.bellerio.map.utils.LocationUtil
import com.bellerio.wzevidence.activity.MainActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.ApiServer

/**
 * Every test runs the manifest's application against a fresh API replacement on a loopback port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer()
        server.start()
        // Set again on every run because each test gets a new server on a new loopback port.
        System.setProperty("wzevidence.baseUrl", server.baseUrl)
        // ARouter's statics outlive a test's application here (one process per test run): point it at this one
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .run { isAccessible = true; set(null, RuntimeEnvironment.getApplication()) }
        // LocationUtil's location client holds the application it was made with: a fresh one per test
        LocationUtil::class.java.getDeclaredField("instance\$delegate").run { isAccessible = true; get(null) }
            .let { lazy -> lazy.javaClass.getDeclaredField("_value").run { isAccessible = true; set(lazy, LocationUtil()) } }
        // AndPermission's queue waits for a permission page no earlier test let finish: a fresh queue per test
        Class.forName("com.yanzhenjie.permission.bridge.RequestManager").getDeclaredField("sManager")
            .run { isAccessible = true; set(null, null) }
    }

    /**
     * Runs even when the test fails, freeing the server's port.
     */
    @After
    fun stopServer() = server.stop()

    /** Starts logged in as [mobile], as a password login would leave it; [withInfo] also loads the user info. */
    fun signIn(mobile: String, withInfo: Boolean = true) {
        // The mobile must be an account the stub server knows; an unknown one throws here on !!.
        val account = server.account(mobile)!!
        AccountHelper.saveUser(UserModel().apply {
            token = server.issueToken(mobile); userId = account.userId; this.mobile = mobile; userType = account.userType
        })
        // Runs after saveUser, so the user-info request is made with the user just saved in place.
        // blockingFirst() holds the calling thread until the first reply arrives.
        if (withInfo) AccountHelper.saveUserInfo(AccountSubscribe.userInfo.blockingFirst().data)
    }

    /** Runs the main looper until [done] holds, giving the HTTP threads time (the app's Rx calls end on the main thread). */
    fun await(what: String = "condition", millis: Long = 8000, done: () -> Boolean) {
        // Deadline in wall-clock time: 8000 ms allows roughly 800 rounds of idle plus a 10 ms
        // sleep before failing.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Idles before checking, so callbacks queued by finished HTTP calls run and can make
            // done() true.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        // Reached only when done() never held before the deadline.
        fail("timed out waiting for $what")
    }

    /**
     * setClass overwrites the intent's component, so a caller's intent keeps its extras but always
     * opens cls. setup() leaves the activity resumed and visible.
     */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent()): ActivityController<A> =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup()

    /** The intent of the page the app opened last (ARouter starts activities like any other caller). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The simple class name of the page the app opened last, left for [launchNext]. */
    fun nextScreen(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.substringAfterLast('.')

    /** Starts the page the app opened last, with its extras. */
    fun launchNext(): Activity {
        // nextStarted() removes the intent from Robolectric's queue, so a second launchNext()
        // needs a newly opened page.
        val intent = nextStarted() ?: throw AssertionError("no page was opened")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent).get()
    }

    /** The home tab's views on the main screen [main]. */
    fun homeOf(main: Activity) = main.let { it as MainActivity }.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding

    /**
     * A hidden view gives nothing for its whole subtree. A shown TextView gives its text unless it
     * is blank, and hints are ignored.
     */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }

    /**
     * Walks from the window's decor view, so everything in the activity's window counts, not only
     * its content view.
     */
    fun visibleTexts(activity: Activity) = visibleTexts(activity.window.decorView)
}
