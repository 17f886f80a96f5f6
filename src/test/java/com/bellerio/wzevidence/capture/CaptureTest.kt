/*
 * Drives the recording and photo pages against the stub server while controlling time. pass()
 * advances Robolectric's paused main looper, so minutes of recording pass in real milliseconds,
 * and await() waits for the HTTP threads. Recording tests share a pattern: record() starts
 * recording and waits for the first report. recordTo() then advances minute by minute and checks
 * the stub account's points after each report, and newOrder() picks the order created since an
 * earlier count. Positions come from GPS fixes fed through the shadow LocationManager.
 */
package com.bellerio.wzevidence.capture

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import com.bellerio.common.http.factory.OkHttpFactory
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.activity.EventNotificationActivity
import com.bellerio.home.activity.RecordActivity
import com.bellerio.home.activity.ScreenActivity
import com.bellerio.home.activity.ShotActivity
import com.bellerio.home.activity.VideoTapeActivity
import com.bellerio.home.utils.EvidenceTimer
import com.bellerio.wzevidence.AppTest
import com.bellerio.wzevidence.R
import com.bellerio.wzevidence.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor

class CaptureTest : AppTest() {
    /**
     * Read on each use, since every test runs with a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The toast text that limit() and lowPoints() expect for the warning.
     */
    private val warning = "取证即将超时，5分钟后自动结束录制"

    /**
     * Granted before building the pages that read location.
     */
    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The host's GPS receiver reports [longitude]/[latitude] each second until the page shows a position ([mock]: a mock provider, ten times). */
    private fun Activity.locate(longitude: Double, latitude: Double, shown: Int = R.id.tv_address, mock: Boolean = false) {
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Up to 30 rounds, or 10 for a mock, checked at the start of each round, so a page that
        // already shows a value returns at once.
        for (second in 1..(if (mock) 10 else 30)) {
            if (text(shown).isNotEmpty()) return
            pass(1000)
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
                it.longitude = longitude; it.latitude = latitude; it.time = System.currentTimeMillis(); it.accuracy = 5f; it.isMock = mock
                // what a receiver's fix has and a bare mock lacks: satellites in view and an altitude
                it.extras = Bundle().apply { putInt("satellites", 8) }; it.altitude = 12.0
            })
            // The short real sleep and the idle let work posted from other threads land before the
            // next check.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A mock run ends quietly after its ten rounds, so the caller can assert that the position
        // was never shown.
        if (!mock) throw AssertionError("no position shown")
    }

    /** AMap reports map (GCJ-02) coordinates: within a kilometre of the receiver's. */
    private fun assertNear(longitude: Double, latitude: Double, shown: String) {
        // Expects "lng, lat"; fewer than two parts throws. For example, 121.4781 against
        // 121.473701 differs by 0.0044, which is under the 0.01 bound.
        val (lng, lat) = shown.split(",").map { it.trim().toDouble() }
        assertTrue(shown, Math.abs(lng - longitude) < 0.01 && Math.abs(lat - latitude) < 0.01)
    }

    private fun Activity.view(id: Int) = findViewById<TextView>(id)!!
    private fun Activity.text(id: Int) = view(id).text.toString()
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The screen page holds one observer on this URI while recording and none once stopped, as
     * screenRecording and lowPoints assert.
     */
    private fun observers() = shadowOf(app.contentResolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size
    private val dispatcher get() = OkHttpFactory.instance.okHttpClient.dispatcher
    /**
     * True when OkHttp has no call in flight.
     */
    private fun settled() = dispatcher.runningCallsCount() == 0
    /**
     * Grows by one for each finished call, so comparing it with an earlier reading shows that a
     * reply has come back.
     */
    private fun calls() = (dispatcher.executorService as ThreadPoolExecutor).completedTaskCount
    /**
     * Looks only at orders added after index before. singleOrNull gives null when none or several
     * were added, so the callers' !! requires exactly one.
     */
    private fun newOrder(before: Int) = server.orders.drop(before).singleOrNull()

    /** Starts recording and waits for the first report's answer. */
    private fun Activity.record() {
        // Read before the click, so only calls made by starting count.
        val done = calls()
        view(R.id.btn_start).performClick()
        await("first report") { calls() > done }
    }

    /**
     * Builds the page and starts recording at once.
     */
    private fun start(cls: Class<out Activity>) = launch(cls).get().also { it.record() }

    /** Lets the recording timer reach [minutes] (its ticks drift a little under the paused looper). */
    private fun Activity.runTo(minutes: Int) {
        // Fixed-width text such as 00:01:00 for one minute, which compares in time order as a
        // plain string.
        val time = EvidenceTimer.format(minutes * 60)
        // Skips most of the minute in one step, then steps a second at a time until the shown time
        // reaches the target or the start button's text changes from its recording label.
        pass(58_000)
        while (text(R.id.tv_time) < time && text(R.id.btn_start) == "结束取证") pass(1000)
    }

    /** Runs minute by minute, each report answered before the next, until [mobile]'s balance is [points]. */
    private fun Activity.recordTo(minutes: IntRange, mobile: String, points: Int) = minutes.forEach { m ->
        runTo(m)
        // The expected balance drops by 2 per minute, reaching points at the last minute:
        // recordTo(1..2, 96) waits for 98 after minute 1 and 96 after minute 2. settled() ensures
        // no report is still in flight when the next minute begins.
        await("report $m") { server.account(mobile)!!.points == points + 2 * (minutes.last - m) && settled() }
    }

    @Test
    fun screenRecording() {
        signIn("13800000001")
        grantLocation()
        launch(MainActivity::class.java)
        // Waits out the main page's own start-up requests, so later calls() readings count only
        // this test's work.
        await("main screen's requests") { calls() >= 2 && settled() }
        val notice = launch(EventNotificationActivity::class.java).get()
        // 100 points for 50 minutes matches the 2 points per minute that recordTo expects.
        assertTrue(notice.text(R.id.tv_explain).contains("剩余100.0积分，可供录制时长50.0分钟"))
        notice.view(R.id.tv_copy).performClick()
        assertEquals("https://storage.example/", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        val confirm = notice.view(R.id.btn_confirm)
        // The confirm button unlocks between 4.5 and 5.1 seconds of looper time.
        pass(4500)
        assertFalse(confirm.isEnabled)
        pass(600)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertEquals("ScreenActivity", nextScreen())
        // Confirming both opens the screen page and finishes the notice.
        assertTrue(notice.isFinishing)
        val screen = launchNext()
        screen.locate(121.473701, 31.230416)
        assertEquals("未获取到位置描述", screen.text(R.id.tv_address))
        val before = server.orders.size
        screen.record()
        // Recording registers exactly one images observer.
        assertEquals(1, observers())
        screen.recordTo(1..1, "13800000001", 98)
        assertEquals("00:01:00", screen.text(R.id.tv_time))
        val order = newOrder(before)!!
        assertEquals(listOf("13800000001", "录屏取证", 2), listOf(order.mobile, order.appType, order.points))
        screen.view(R.id.btn_start).performClick()
        assertEquals(0, observers())
        // The balance saved by the app must reflect the single one-minute report.
        await("points reloaded") { AccountHelper.getBalance() == "98" }
        // A fresh notice page reads the reduced balance.
        assertTrue(launch(EventNotificationActivity::class.java).get().text(R.id.tv_explain).contains("剩余98.0积分"))
    }

    @Test
    fun audioTimer() {
        signIn("13800000001")
        val before = server.orders.size
        val page = start(RecordActivity::class.java)
        page.recordTo(1..2, "13800000001", 96)
        // Two minutes at 2 points each make one order of 4.
        assertEquals("录音取证" to 4, newOrder(before)!!.let { it.appType to it.points })
        page.view(R.id.btn_start).performClick()
        assertEquals("取证已结束", page.text(R.id.tv_status))
        // Another looper minute after stopping must charge nothing, so the balance stays at 96.
        pass(61_000)
        assertEquals(96, server.account("13800000001")!!.points)
    }

    @Test
    fun videoTimer() {
        signIn("13800000001")
        grantLocation()
        val before = server.orders.size
        val page = start(VideoTapeActivity::class.java)
        page.locate(121.473701, 31.230416)
        page.recordTo(1..1, "13800000001", 98)
        assertEquals("录像取证" to 2, newOrder(before)!!.let { it.appType to it.points })
    }

    @Test
    fun photoPage() {
        signIn("13800000001")
        grantLocation()
        val shot = launch(ShotActivity::class.java).get()
        shot.locate(121.473701, 31.230416, R.id.tv_coordinate)
        assertNear(121.473701, 31.230416, shot.text(R.id.tv_coordinate))
        assertEquals("未获取到位置描述", shot.text(R.id.tv_address))
        // a minute on, a mock provider's fix is refused: its place is never shown
        pass(60_000)
        val mocked = launch(ShotActivity::class.java).get()
        mocked.locate(116.4, 39.9, R.id.tv_coordinate, mock = true)
        // Passes only when none of the mock's coordinates, which start with 116.4, reached the
        // field.
        assertFalse(mocked.text(R.id.tv_coordinate), mocked.text(R.id.tv_coordinate).startsWith("116.4"))
    }

    /** 200 until the 60-minute limit, the 1001 warning once near it, the limit's code stops with its message. */
    private fun limit(cls: Class<out Activity>) {
        // false skips loading user info, so no extra request runs before recording.
        signIn("13800000002", false)
        val page = start(cls)
        // Minutes 1 to 54 end at 192; for example, minute 1 expects 192 + 2 × 53 = 298.
        page.recordTo(1..54, "13800000002", 192)
        // Toast count snapshot: minutes 55 to 59 must add exactly one toast, the warning.
        val shown = ShadowToast.shownToastCount()
        page.recordTo(55..59, "13800000002", 182)
        assertEquals(shown + 1 to warning, ShadowToast.shownToastCount() to ShadowToast.getTextOfLatestToast())
        page.runTo(60)
        // Minute 60 ends the recording, which adds one more toast after the warning.
        await("limit") { page.text(R.id.tv_status) == "取证已结束" }
        assertEquals(shown + 2 to "已达单次取证最大时长60分钟", ShadowToast.shownToastCount() to ShadowToast.getTextOfLatestToast())
    }

    /** 8 points: 1001 at once (warned once), then 1000 when used up (the screen's observer unregistered). */
    private fun lowPoints(cls: Class<out Activity>) {
        signIn("13800000003", false)
        val page = start(cls)
        // With a low balance, the warning comes as soon as recording starts, before any minute
        // passes.
        await("warning") { ShadowToast.getTextOfLatestToast() == warning }
        val shown = ShadowToast.shownToastCount()
        // Minute 1 expects 6 and minute 4 expects 0, and no new toast may appear meanwhile, so the
        // warning is given only once.
        page.recordTo(1..4, "13800000003", 0)
        assertEquals(shown, ShadowToast.shownToastCount())
        page.runTo(5)
        await("used up") { page.text(R.id.tv_status) == "账户积分不足，取证已结束" }
        // observers() is 0 after the stop; for the screen page, this means its observer was
        // unregistered.
        assertEquals("账户积分不足" to 0, ShadowToast.getTextOfLatestToast() to observers())
    }

    /** 408: the saved user is cleared and the login page opened; no reply: stopped with the network message. */
    private fun expiredAndSilent(cls: Class<out Activity>) {
        // A saved user whose token signIn never issued.
        AccountHelper.saveUser(UserModel().apply { token = "expired"; mobile = "13800000001" })
        start(cls)
        await("login page") { nextScreen() == "LoginActivity" }
        assertNull(AccountHelper.getToken())
        signIn("13800000001", false)
        // With the server stopped, the next page's requests get no reply.
        server.stop()
        val page = start(cls)
        await("no reply") { page.text(R.id.tv_status) == "网络异常，取证已结束" }
    }

    @Test
    fun screenAnswers() {
        lowPoints(ScreenActivity::class.java)
        limit(ScreenActivity::class.java)
        // Stops the server, so it must run last; the scenarios before it each sign in again first.
        expiredAndSilent(ScreenActivity::class.java)
    }

    @Test
    fun timerAnswers() {
        lowPoints(RecordActivity::class.java)
        limit(VideoTapeActivity::class.java)
        // Same order as screenAnswers, spread over the audio and video pages.
        expiredAndSilent(RecordActivity::class.java)
    }
}
