/*
 * Tests the identity and company verification pages against the stub server. Images are real PNGs
 * written by writePng and handed in through pick(), which calls Album's static result callback
 * directly instead of driving the picker UI. grantAllGroups() grants the permission groups up
 * front. Each test then waits for server.uploads or a toast, and checks the account fields the
 * server stored.
 */
package com.bellerio.wzevidence.certify

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.bellerio.account.activity.CompanyActivity
import com.bellerio.account.activity.CompanySubmitActivity
import com.bellerio.account.activity.IdentifyActivity
import com.bellerio.account.activity.PersonActivity
import com.bellerio.account.activity.PersonSubmitActivity
import com.bellerio.wzevidence.AppTest
import com.bellerio.wzevidence.activity.MainActivity
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.app.album.AlbumActivity
import com.yanzhenjie.permission.runtime.Permission
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** Grants every group PermissionRequest.requestAllGroups asks for. */
fun grantAllGroups() = shadowOf(RuntimeEnvironment.getApplication())
    .grantPermissions(*(Permission.Group.LOCATION + Permission.Group.CAMERA + Permission.Group.MICROPHONE + Permission.Group.STORAGE))

/** A real PNG of random pixels in the app's files dir. */
fun writePng(name: String, w: Int = 16, h: Int = 16): File {
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    // Seeded from the size, so every image of one size has the same pixels; 16 × 16 gives the seed
    // 16 × 31 + 16 = 512.
    val random = Random(w * 31L + h)
    // TYPE_INT_RGB keeps only the low 24 bits of each random int.
    for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, random.nextInt())
    // An existing file of that name is overwritten.
    return File(RuntimeEnvironment.getApplication().filesDir, name).also { ImageIO.write(img, "png", it) }
}

class CertifyTest : AppTest() {

    /** Taps [view], checks it opened Album's picker, and hands [file] back the way the picker's result does. */
    private fun pick(view: View, file: File) {
        // The tap must open AlbumActivity; nextStarted() also takes that intent off the queue.
        view.performClick()
        assertEquals(AlbumActivity::class.java.name, nextStarted()!!.component!!.className)
        // Calls sResult directly with one AlbumFile carrying only a path, as a finished pick
        // would.
        AlbumActivity.sResult.onAction(arrayListOf(AlbumFile().apply { path = file.path }))
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun personSubmit() {
        signIn("13800000001")
        val page = launch(PersonSubmitActivity::class.java).get()
        val b = page.binding
        b.etName.setText("张三")
        b.etIdCard.setText("110101199001010011")
        b.etAddress.setText("北京市东城区1号")
        b.rbFemale.isChecked = true
        // The button stays off until all three images are uploaded, and each upload must reach the
        // server before the next pick.
        listOf(b.ivFront, b.ivBack, b.ivHand).forEachIndexed { i, view ->
            assertFalse(b.btnSubmit.isEnabled)
            pick(view, writePng("id$i.png"))
            await("upload $i") { server.uploads.size == i + 1 }
        }
        // Enabling follows the third upload's reply, so another wait is needed.
        await("all uploaded") { b.btnSubmit.isEnabled }
        // a personal account's uploads are no submission: only user/authorize puts it in review
        assertEquals("1", server.account("13800000001")!!.status)
        // Blanking a field disables submit again, so the button also tracks the text fields.
        b.etName.setText("")
        assertFalse(b.btnSubmit.isEnabled)
        b.etName.setText("张三")
        b.btnSubmit.performClick()
        // Success finishes the page.
        await("submitted") { page.isFinishing }
        assertEquals("申请成功", toast())
        val account = server.account("13800000001")!!
        assertEquals(listOf("2", "张三", "女"), listOf(account.status, account.userName, account.authorSex))
        val sent = listOf(account.authorFront, account.authorBack, account.authorHand)
        // Uploads arrive in pick order, so the front, back and hand fields match the first, second
        // and third stored names.
        server.uploads.forEachIndexed { i, up -> assertTrue(sent[i]!!.endsWith(up.name)) }
    }

    @Test
    fun companySubmit() {
        signIn("13800000002")
        grantAllGroups()
        // homeOf() needs the launched page to be a MainActivity holding exactly one HomeFragment.
        val home = homeOf(launch(MainActivity::class.java).get())
        assertEquals("实名认证失败，去重新认证", home.tvStatusContent.text.toString())
        // The banner tap opens the submit page; launchNext() builds it with that intent's extras.
        home.llAuthentication.performClick()
        val page = launchNext() as CompanySubmitActivity
        page.binding.tvDownload.performClick()
        // The download is done when the path label gets its prefix; the rest of the label is the
        // saved file's path.
        await("attorney letter") { page.binding.tvPath.text.startsWith("委托书已保存至：") }
        val path = page.binding.tvPath.text.removePrefix("委托书已保存至：").toString()
        // The saved file must hold exactly the server's bytes.
        assertArrayEquals(server.file("attorney-letter.pdf"), File(path).readBytes())
        assertEquals("下载成功", toast())
        pick(page.binding.ivAttorney, writePng("signed.png"))
        await("upload") { toast() == "上传成功" }
        // Only this account has uploaded anything.
        assertEquals(listOf("13800000002"), server.uploads.map { it.mobile })
        // The upload is the submission: in review, and the banner leads to the company's info with the image
        assertEquals("app/v1/files/" + server.uploads.single().name, server.account("13800000002")!!.attorney)
        // The home banner changes without relaunching the main page.
        await("in review") { home.tvStatusContent.text.toString() == "实名认证已提交，审核将在1-3个工作日内完成" }
        home.llAuthentication.performClick()
        val company = launchNext() as CompanyActivity
        // A BitmapDrawable shows the image was fetched and decoded.
        await("attorney image") { company.binding.ivAttorney.drawable is BitmapDrawable }
    }

    @Test
    fun identify() {
        signIn("13800000003")
        val page = launch(IdentifyActivity::class.java).get()
        val png = writePng("face.png")
        pick(page.binding.ivImage, png)
        await("upload") { toast() == "上传成功" }
        // The server keeps the uploaded bytes unchanged.
        assertArrayEquals(png.readBytes(), server.file(server.uploads.single().name))
    }

    @Test
    fun myInfo() {
        signIn("13800000003")
        val page = launch(PersonActivity::class.java).get()
        val person = visibleTexts(page)
        assertTrue(person.toString(), person.containsAll(listOf("赵六", "女", "320106199002020026", "江苏省南京市鼓楼区中山路15号")))
        val images = page.binding.run { listOf(ivIdCardFront, ivIdCardReverse, ivIdCard) }
        // All three ID images must load before the user switches.
        await("ID images") { images.all { it.drawable is BitmapDrawable } }
        // signIn overwrites the saved user, so the company page that follows belongs to the second
        // account.
        signIn("13800000002")
        val company = visibleTexts(launch(CompanyActivity::class.java).get())
        assertTrue(company.toString(), company.containsAll(listOf("示例科技有限公司", "王五", "上海市浦东新区世博大道14号")))
    }
}
