/*
 * Tests the evidence tab and its lists, and the detail, viewer and search pages, against the stub
 * server. The tab is reached through MainActivity's bottom navigation. Its ViewPager pages are
 * fetched from EvidencePagerAdapter, and their XRecyclerView rows are read from EvidenceAdapter's
 * data. Started intents pile up in Robolectric's queue, so tests drain them with clearStarted()
 * before a tap; nextScreen() and nextStarted() then see only the page that tap opened.
 */
package com.bellerio.wzevidence.evidence

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.module.evidence.adapter.EvidencePagerAdapter
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.EvidenceModel
import com.bellerio.common.utils.helper.EvidenceUploadHelper
import com.bellerio.common.widget.xrecyclerview.XRecyclerView
import com.bellerio.evidence.activity.EvidenceDetailActivity
import com.bellerio.evidence.activity.EvidenceSearchActivity
import com.bellerio.evidence.fragment.EvidenceExtrasListFragment
import com.bellerio.evidence.fragment.EvidenceFragment
import com.bellerio.evidence.fragment.EvidenceListFragment
import com.bellerio.home.activity.ExtendedActivity
import com.bellerio.wzevidence.AppTest
import com.bellerio.wzevidence.R
import com.bellerio.wzevidence.activity.MainActivity
import com.bellerio.wzevidence.certify.grantAllGroups
import com.sun.net.httpserver.HttpServer
import evidence.adapter.EvidenceAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

class EvidenceTest : AppTest() {

    private fun main(mobile: String): MainActivity {
        signIn(mobile)
        grantAllGroups()
        return launch(MainActivity::class.java).get()
    }

    /**
     * Finds the tab by tag; it is null until the tab's fragment has been added, which await polls
     * for.
     */
    private fun MainActivity.evidence() = supportFragmentManager.findFragmentByTag("WZ_Fragment2") as EvidenceFragment?

    /** Main page of [mobile] with every permission group granted, switched to the evidence tab by its bottom navigation. */
    private fun evidenceTab(mobile: String): EvidenceFragment {
        val main = main(mobile)
        // Setting selectedItemId acts like a tap on that menu item.
        main.binding.bnvMenu.selectedItemId = R.id.navigation_evidence
        await("evidence tab") { main.evidence()?.isVisible == true }
        return main.evidence()!!
    }

    private fun EvidenceFragment.page(i: Int) = (binding.vpContent.adapter as EvidencePagerAdapter).getItem(i)

    /**
     * The adapter's live list, so polls see rows as pages load.
     */
    private fun XRecyclerView.rows(): List<EvidenceModel> = (recyclerView.adapter as EvidenceAdapter).data

    private fun XRecyclerView.click(position: Int) {
        val rv: RecyclerView = recyclerView
        // Lays the list out at 480 × 4000 px so view holders exist for the rows. An unlaid
        // RecyclerView has none, and the !! below would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 4000)
        // A row beyond the laid-out height also gives null here.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun clearStarted() {
        // nextStarted() pops one intent per call, so this empties the queue.
        while (nextStarted() != null) Unit
    }

    @Test
    fun tabs() {
        var tab = evidenceTab("13800000001")
        // Six pages, opening on page 1 rather than 0.
        assertEquals(6, tab.binding.vpContent.adapter!!.count)
        // page(0) is attached as a child of this tab.
        assertSame(tab, tab.page(0).parentFragment)
        assertEquals(1, tab.binding.vpContent.currentItem)
        assertTrue(tab.binding.rlTips.isShown)
        tab.binding.rlTips.performClick()
        assertFalse(tab.binding.rlTips.isShown)
        clearStarted()
        tab.binding.llSearch.performClick()
        assertEquals("EvidenceSearchActivity", nextScreen())
        // A new main page for the same user must keep the banner hidden, so the dismissal outlives
        // the page.
        tab = evidenceTab("13800000001")
        assertFalse(tab.binding.rlTips.isShown)
    }

    @Test
    fun list() {
        val tab = evidenceTab("13800000001")
        val all = (tab.page(1) as EvidenceListFragment).binding.xrvEvidence
        // The first load holds 10 rows; onRefreshEnd loads the next page, which adds 1, and
        // onRefreshStart reloads back to the first 10.
        await("first page") { all.rows().size == 10 }
        (tab.page(1) as EvidenceListFragment).onRefreshEnd()
        await("second page") { all.rows().size == 11 }
        (tab.page(1) as EvidenceListFragment).onRefreshStart()
        await("refreshed") { all.rows().size == 10 }
        val photos = (tab.page(2) as EvidenceListFragment).binding.xrvEvidence
        // Page 2 lists rows of a single appType.
        await("photos") { photos.rows().size == 4 }
        assertTrue(photos.rows().all { it.appType == "拍照取证" })
        clearStarted()
        photos.click(0)
        await("detail") { nextScreen() == "EvidenceDetailActivity" }
        // The tapped row's id is passed as the requestId extra.
        assertEquals("BQ20240310120000010", nextStarted()!!.getStringExtra("requestId"))
    }

    @Test
    fun emptyList() {
        val audio = (evidenceTab("13800000002").page(3) as EvidenceListFragment).binding.xrvEvidence
        // The audio page of an account with no rows there shows the empty-state text.
        await("empty state") { visibleTexts(audio).contains("无证据") }
    }

    @Test
    fun lackingUploads() {
        val app = RuntimeEnvironment.getApplication()
        // 3000 bytes counting 0 to 255 and wrapping, so the upload can be compared byte for byte.
        val audio = File(app.filesDir, "a.wav").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val audioTag = EvidenceUploadHelper.getTag("录音取证", "巡检口述录音")
        EvidenceUploadHelper.saveUploadData(audioTag, audio.path)
        val videoTag = EvidenceUploadHelper.getTag("录像取证", "货架陈列录像")
        // Only the path is saved and v.mp4 is never written; setUploaded marks it done, which is
        // why only the audio shows in server.uploads below.
        EvidenceUploadHelper.saveUploadData(videoTag, File(app.filesDir, "v.mp4").path)
        EvidenceUploadHelper.setUploaded(videoTag, true)
        signIn("13800000003")
        grantAllGroups()
        // Built without setup, so the subscription below is in place before the page starts and
        // its first upload ends.
        val start = Robolectric.buildActivity(MainActivity::class.java)
        // Lazy because the fragment exists only after setup().
        val lacking by lazy { (start.get().evidence()!!.page(0) as EvidenceExtrasListFragment).binding.xrvEvidence }
        // user type "3" starts on the evidence tab; the row is tapped as its upload ends, before the list reloads
        RxBus.getInstance().toObservable(RxEvent::class.java).filter { it.action.endsWith("EXTRAS_UPDATE") }.take(1).subscribe {
            clearStarted()
            // take(1) makes this run once; the row is looked up by id because its position depends
            // on the list.
            lacking.click(lacking.rows().indexOfFirst { it.baoquan == "BQ20240316090000016" })
        }
        start.setup()
        await("certificate") { nextScreen() == "WebActivity" }
        assertEquals(server.baseUrl + "files/cert-BQ20240316090000016.html", nextStarted()!!.getStringExtra("webUrl"))
        // Once uploaded, the audio row leaves the lacking list.
        await("audio leaves the list") { lacking.rows().none { it.baoquan == "BQ20240316090000016" } }
        // The server also records that the video is no longer lacking, without receiving its file.
        await("video noticed") { !server.evidence("BQ20240317100000017")!!.lacking }
        assertEquals(listOf("BQ20240316090000016"), server.uploads.map { it.baoquan })
        assertArrayEquals(audio.readBytes(), server.file(server.uploads[0].name))
    }

    @Test
    fun detail() {
        signIn("13800000001")
        val page = launch(EvidenceDetailActivity::class.java, Intent().putExtra("requestId", "BQ20240301093000001")).get()
        await("detail") { page.binding.tvName.text.toString() == "店铺门头照片" }
        assertTrue(visibleTexts(page).containsAll(listOf("拍照取证", "浙江省杭州市西湖区文三路1号", "店铺", "2024-03-01 09:30:00", "EX-100")))
        clearStarted()
        page.binding.ivShowImg.performClick()
        val viewer = nextStarted()!!
        // shortClassName may be relative to the package, so only the part after the last dot is
        // compared.
        assertEquals("ExtendedActivity", viewer.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(arrayListOf(server.baseUrl + "files/photo-shop.png"), viewer.getSerializableExtra("filePath"))
        val ext = launch(ExtendedActivity::class.java, viewer).get()
        // One image gives one pager child, and tapping it finishes the viewer.
        await("viewer page") { ext.binding.mExtendedViewpager.childCount == 1 }
        ext.binding.mExtendedViewpager.getChildAt(0).performClick()
        assertTrue(ext.isFinishing)
        // several images: the loading stays until the last one is in
        val held = CountDownLatch(1)
        // Port 0 picks a free loopback port; every request blocks on the latch, then answers 404
        // with no body.
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { held.await(); it.sendResponseHeaders(404, -1) }
            start()
        }
        val images = arrayListOf(server.baseUrl + "files/photo-shop.png", "http://127.0.0.1:${slow.address.port}/b.png")
        launch(ExtendedActivity::class.java, Intent().putExtra("filePath", images))
        await("loading") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // About a second of pumping while the second image is still pending; the dialog must still
        // show.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        held.countDown()
        // Releasing the latch lets the 404 through, and the dialog closes even though that image
        // failed.
        await("last image") { !ShadowDialog.getLatestDialog().isShowing }
        // Stops at once, without waiting for open exchanges.
        slow.stop(0)
        page.binding.btnCheck.performClick()
        await("certificate") { nextScreen() == "WebActivity" }
        assertEquals(server.baseUrl + "files/cert-BQ20240301093000001.html", nextStarted()!!.getStringExtra("webUrl"))
        val plain = launch(EvidenceDetailActivity::class.java, Intent().putExtra("requestId", "BQ20240303143000003")).get()
        // Evidence without a tag shows the placeholder text and offers no certificate.
        await("plain detail") { plain.binding.tvTag.text.toString() == "暂无" }
        plain.binding.btnCheck.performClick()
        await("no certificate") { ShadowToast.getTextOfLatestToast() == "本证据暂不支持查看证书" }
        // The tap opened no page.
        assertEquals(null, nextStarted())
    }

    @Test
    fun search() {
        signIn("13800000001")
        val page = launch(EvidenceSearchActivity::class.java).get()
        page.binding.etKeyword.setText("录音")
        page.binding.tvSearch.performClick()
        // The keyword matches three titles.
        await("results") { page.binding.xrvEvidence.rows().size == 3 }
        assertTrue(page.binding.xrvEvidence.rows().all { it.title!!.contains("录音") })
        page.binding.etKeyword.setText("不存在的证据")
        page.binding.tvSearch.performClick()
        // An unmatched keyword empties the list and shows the empty-state text.
        await("empty state") { visibleTexts(page).contains("无相关证据") }
        assertTrue(page.binding.xrvEvidence.rows().isEmpty())
    }
}
