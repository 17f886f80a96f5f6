/*
 * Checks file handling against local HTTP servers: CharactersFactory downloads, whose listener
 * calls are recorded as strings, BitmapUtils image shrinking, and EvidenceUploader's early exits
 * and server refusal. The download helper blocks in await until the last recorded call is "done",
 * so each list is complete when a test reads it. The inherited server fixture serves the PDF and
 * holds the upload and evidence state checked at the end.
 */
package com.bellerio.wzevidence.evidence

import android.graphics.BitmapFactory
import app.modules.evidence.uploader.EvidenceUploader
import com.bellerio.common.utils.file.factory.CharactersFactory
import com.bellerio.common.utils.file.listener.OnDownloadListener
import com.bellerio.common.utils.helper.EvidenceUploadHelper
import com.bellerio.wzevidence.AppTest
import com.bellerio.wzevidence.certify.writePng
import com.sun.net.httpserver.HttpServer
import lib.image.BitmapUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class FileRulesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Downloads [url] into files/dl/[name]; returns the listener calls in order. */
    private fun download(url: String, name: String): List<String> {
        val calls = mutableListOf<String>()
        CharactersFactory.instance.downloadFile(url, File(app.filesDir, "dl").path, name, object : OnDownloadListener {
            override fun onStart() { calls += "start" }
            override fun onProgress(progress: Int) { calls += "$progress%" }
            override fun onSuccess(path: String?) { calls += "ok $path" }
            override fun onError(throwable: Throwable?) { calls += "error" }
            override fun onComplete() { calls += "done" }
        })
        await("download $url") { calls.lastOrNull() == "done" }
        return calls
    }

    @Test
    fun download() {
        val saved = File(app.filesDir, "dl/a.pdf")
        val calls = download(server.baseUrl + "files/attorney-letter.pdf", "a.pdf")
        // Only the first entry and the last three are compared, because the number of progress
        // steps in between depends on chunking. A good download ends with 100%, the saved path and
        // done.
        assertEquals(listOf("start", "100%", "ok ${saved.path}", "done"), calls.filterIndexed { i, c -> i == 0 || i >= calls.size - 3 })
        assertArrayEquals(server.file("attorney-letter.pdf"), saved.readBytes())
        // Nothing answers on port 1, so start is followed straight by error and done, with no
        // progress entry.
        assertEquals(listOf("start", "error", "done"), download("http://127.0.0.1:1/c.pdf", "c.pdf"))
        // a reply of unknown length keeps its progress within 0..100
        val chunked = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // A response length of 0 makes HttpServer send the body chunked, so the downloader
            // gets no Content-Length.
            createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write(ByteArray(10_000)) } }
            start()
        }
        val progress = download("http://127.0.0.1:${chunked.address.port}/b.pdf", "b.pdf").mapNotNull { it.removeSuffix("%").toIntOrNull() }
        chunked.stop(0)
        assertTrue(progress.toString(), progress.isNotEmpty() && progress.all { it in 0..100 })
    }

    @Test
    fun compressScaling() {
        val small = writePng("small.png", 100, 100)
        assertEquals(small, BitmapUtils.compressFile(app, small))
        // large images are decoded at a sample size from their bounds, then scaled to 720 x 1280 at most
        val sizes = listOf((2000 to 500) to (500 to 125), (600 to 2400) to (300 to 1200), (600 to 1500) to (512 to 1280), (700 to 1000) to (700 to 1000))
        for ((size, scaled) in sizes) {
            val out = BitmapUtils.compressFile(app, writePng("big.png", size.first, size.second))!!
            assertEquals(app.externalCacheDir, out.parentFile)
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(out.path, bounds)
            assertEquals(scaled, bounds.outWidth to bounds.outHeight)
        }
        // a limit not reached at quality 0 ends with the quality-0 image
        assertTrue(BitmapUtils.compressToMaxKb(BitmapFactory.decodeFile(writePng("n.png", 300, 300).path), 0)!!.size() > 1024)
    }

    @Test
    fun uploaderBranches() {
        signIn("13800000003")
        val tag = EvidenceUploadHelper.getTag("录像取证", "货架陈列录像")
        // A null file and a missing file both return before any upload starts, so the tag is not
        // left marked as uploading.
        EvidenceUploader.upload(tag, "录像取证", "BQ20240317100000017", null)
        EvidenceUploader.upload(tag, "录像取证", "BQ20240317100000017", File(app.filesDir, "gone.mp4"))
        assertFalse(EvidenceUploadHelper.isUploading(tag))
        // the server refuses a file for evidence that has one already
        val file = File(app.filesDir, "s.mp4").apply { writeBytes(ByteArray(64)) }
        val done = EvidenceUploadHelper.getTag("录屏取证", "后台数据录屏")
        // Two rounds show that a refusal releases the tag. Each call is marked uploading at once,
        // the flag clears after the refusal, and the second call is accepted again.
        repeat(2) {
            EvidenceUploader.upload(done, "录屏取证", "BQ20240318110000018", file)
            assertTrue(EvidenceUploadHelper.isUploading(done))
            await("refused") { !EvidenceUploadHelper.isUploading(done) }
        }
        // Neither refused round counts as uploaded or stores a file, and the evidence given no
        // file is still lacking.
        assertFalse(EvidenceUploadHelper.isUploaded(done))
        assertTrue(server.uploads.isEmpty())
        assertTrue(server.evidence("BQ20240317100000017")!!.lacking)
    }
}
