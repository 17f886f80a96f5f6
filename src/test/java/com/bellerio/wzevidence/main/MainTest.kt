/*
 * Runs the main screen and the pages it opens as a signed-in user. main signs in, grants storage
 * and launches MainActivity. tab finds a tab's fragment by its tag, and select idles the main
 * looper so the switch has run before a check. opens clicks a view, waits for the named page and
 * takes its intent off the queue, so each click is matched to its own page.
 */
package com.bellerio.wzevidence.main

import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.bellerio.account.activity.AboutUsActivity
import com.bellerio.account.activity.MoneyActivity
import com.bellerio.account.activity.OrderActivity
import com.bellerio.account.fragment.AccountFragment
import com.bellerio.account.fragment.OrderFragment
import com.bellerio.apply.fragment.ApplyFragment
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.fragment.HomeFragment
import com.bellerio.home.subscribe.HomeSubscribe
import com.bellerio.wzevidence.AppTest
import com.bellerio.wzevidence.R
import com.bellerio.wzevidence.activity.MainActivity
import com.yanzhenjie.permission.runtime.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.update.UpdateDialog
import java.time.Duration

class MainTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun toast(): String = ShadowToast.getTextOfLatestToast().orEmpty()

    private fun grant(vararg groups: Array<String>) = shadowOf(app).grantPermissions(*groups.flatMap { it.asList() }.toTypedArray())

    /** Logged in as [mobile] with storage granted, on the main screen. */
    private fun main(mobile: String, withInfo: Boolean = true): MainActivity {
        signIn(mobile, withInfo)
        grant(Permission.Group.STORAGE)
        return launch(MainActivity::class.java).get()
    }

    /**
     * Tags run WZ_Fragment, WZ_Fragment2, WZ_Fragment3 and WZ_Fragment4. Tab 0 has no suffix and
     * tab i > 0 uses i + 1, so there is no WZ_Fragment1.
     */
    private fun MainActivity.tab(i: Int) = supportFragmentManager.findFragmentByTag("WZ_Fragment" + if (i > 0) i + 1 else "")!!

    private fun MainActivity.select(id: Int) {
        binding.bnvMenu.selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** Clicks [v] and waits for [page] to be opened, then takes it off the queue. */
    private fun opens(page: String, v: View) {
        v.performClick()
        await(page) { nextScreen() == page }
        nextStarted()
    }

    @Test
    fun mainTabs() {
        // the server's 1.1.0 is newer than an installed 1.0.10
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.10"
        val m = main("13800000001")
        await("update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        assertTrue("发现新版本 1.1.0" in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        val ids = listOf(R.id.navigation_evidence, R.id.navigation_apply, R.id.navigation_account, R.id.navigation_home)
        // The menu order maps to tabs as evidence 1, apply 2, account 3 and home 0, which is (i +
        // 1) % 4. Every other tab must be hidden.
        ids.forEachIndexed { i, id ->
            m.select(id)
            (0..3).forEach { assertEquals(it != (i + 1) % 4, m.tab(it).isHidden) }
        }
        (m.tab(2) as ApplyFragment).binding.tvCopy.performClick()
        assertEquals("https://portal.example/", clip())
        m.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals("再按一次退出程序", toast())
        assertFalse(m.isFinishing)
        // Advancing 2000 ms lets the first press lapse, so the next press counts as a first press
        // again. The third press, right after it, finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        m.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertFalse(m.isFinishing)
        m.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(m.isFinishing)
    }

    @Test
    fun userType3StartsOnEvidence() {
        signIn("13800000003")
        grant(Permission.Group.STORAGE)
        val c = Robolectric.buildActivity(MainActivity::class.java).create()
        // Running pending transactions right after create shows the start-up state for this
        // account: tab 1 is visible and home is hidden.
        val m = c.get().apply { supportFragmentManager.executePendingTransactions() }
        assertFalse(m.tab(1).isHidden)
        assertTrue(m.tab(0).isHidden)
        c.start().resume().visible()
        assertEquals(View.VISIBLE, m.binding.vCover.visibility)
        // Each poll advances the looper by 10 ms, so the delayed switch to home comes due while
        // await waits.
        await("home") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); !m.tab(0).isHidden && m.tab(1).isHidden }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, m.binding.vCover.visibility)
        // a main screen closed before its switch to home is left alone
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        // Thread.sleep lets 600 ms of real time pass and idleFor advances the looper 600 ms, so
        // anything the destroyed screen scheduled comes due. The test passes as long as nothing
        // throws.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun recreatedMainRestarts() {
        signIn("13800000001")
        grant(Permission.Group.STORAGE)
        // Recreating the main screen starts StartActivity and finishes the recreated instance.
        val c = launch(MainActivity::class.java).recreate()
        assertEquals("StartActivity", nextScreen())
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun home() {
        grant(Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.MICROPHONE)
        val h = (main("13800000001").tab(0) as HomeFragment).binding
        // Edits the saved user info and posts the update event so HomeFragment redraws from it.
        // authType and points keep "1" and "100" unless they are passed.
        fun info(status: String, authType: String = "1", points: String = "100") {
            AccountHelper.saveUserInfo(AccountHelper.getUserInfo()!!.also { it.status = status; it.authType = authType; it.points = points })
            RxBus.getInstance().post(RxEvent("com.bellerio.wzevidence.APP_USER_INFO_UPDATE", false))
        }
        assertEquals("请您完成实名认证后再使用功能!", h.tvStatusContent.text.toString())
        // Traced by status: the starting banner leads to PersonSubmitActivity, status 2 to
        // PersonActivity, status 4 with authType 2 to CompanySubmitActivity, and status 3 hides
        // the row.
        opens("PersonSubmitActivity", h.llAuthentication)
        info("2")
        assertEquals("实名认证已提交，审核将在1-3个工作日内完成", h.tvStatusContent.text.toString())
        opens("PersonActivity", h.llAuthentication)
        info("4", "2")
        assertEquals("实名认证失败，去重新认证", h.tvStatusContent.text.toString())
        opens("CompanySubmitActivity", h.llAuthentication)
        info("3")
        assertEquals(View.GONE, h.llAuthentication.visibility)
        opens("ShotActivity", h.tvShot)
        opens("VideoTapeActivity", h.tvVideoTape)
        opens("RecordActivity", h.tvRecord)
        opens("EventNotificationActivity", h.tvScreen)
        opens("FeedBackActivity", h.tvFeedback)
        // With 0 points, the same tvScreen click that opened its page above now only shows a
        // toast.
        info("3", points = "0")
        h.tvScreen.performClick()
        await("no points") { toast() == "账户积分不足" }
    }

    @Test
    fun accountTab() {
        // No user info is saved up front, so the account tab has to load the name and points from
        // the server.
        val m = main("13800000002", withInfo = false)
        m.select(R.id.navigation_account)
        val a = (m.tab(3) as AccountFragment).binding
        await("reload") { a.tvName.text.toString() == "王五" }
        assertEquals("剩余积分：300", a.tvPoints.text.toString())
        opens("CompanyActivity", a.tvInfo)
        opens("OrderActivity", a.tvOrder)
        opens("MoneyActivity", a.tvMoney)
        opens("AboutUsActivity", a.tvAbout)
    }

    @Test
    fun orders() {
        signIn("13800000001")
        // Reporting a zero-length session first gives this user an order, so the list has a last
        // item to wait for.
        HomeSubscribe.calculateBalance(mapOf("timeLength" to "0", "appType" to "2")).blockingFirst()
        val mine = server.orders.filter { it.mobile == "13800000001" }
        val o = launch(OrderActivity::class.java).get()
        assertTrue("无订单" in visibleTexts(o))
        // Page 2 holds the list whose fragment has requestId 2. Its item count must match every
        // order of this mobile.
        o.binding.vpContent.currentItem = 2
        await("orders") { "编号:${mine.last().baoquan}" in visibleTexts(o) }
        val all = o.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().first { it.arguments?.getString("requestId") == "2" }
        assertEquals(mine.size, all.binding.xrvOrder.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun feesAndAbout() {
        launch(MoneyActivity::class.java).get().binding.tvCopy.performClick()
        assertEquals("https://portal.example/home", clip())
        assertEquals("复制成功", toast())
        grant(Permission.Group.CAMERA, Permission.Group.STORAGE)
        val about = launch(AboutUsActivity::class.java).get().binding
        about.tvCopy.performClick()
        assertEquals("https://portal.example/", clip())
        // A long press on the code image saves it as a qr_code_ file in the external Pictures
        // directory, and the toast ends with that file's path.
        about.ivCode.performLongClick()
        await("saved") { toast().startsWith("图片已保存至") }
        val saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        assertTrue(saved.name.startsWith("qr_code_") && saved.length() > 0 && toast().endsWith(saved.path))
    }
}
