/*
 * Fills in the feedback page as a signed-in user. Submit is enabled only while the description has
 * text, and the counter tracks its length. One report reaches the server with the content, the
 * chosen type and the account's mobile.
 */
package com.bellerio.wzevidence.home

import android.widget.EditText
import android.widget.TextView
import com.bellerio.home.activity.FeedBackActivity
import com.bellerio.wzevidence.AppTest
import com.bellerio.wzevidence.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class FeedbackTest : AppTest() {
    @Test
    fun submit() {
        signIn("13800000001")
        val page = launch(FeedBackActivity::class.java).get()
        val describe = page.findViewById<EditText>(R.id.et_describe)!!
        val submit = page.findViewById<TextView>(R.id.btn_submit)!!
        assertFalse(submit.isEnabled)
        describe.setText("上传失败")
        assertTrue(submit.isEnabled)
        describe.setText("")
        assertFalse(submit.isEnabled)
        describe.setText("证据上传后列表没有刷新")
        // The counter shows the description's 11 characters over 50.
        assertEquals("11 / 50", page.findViewById<TextView>(R.id.tv_font_size)!!.text.toString())
        // Clicking this view is what makes the sent type "2".
        page.findViewById<TextView>(R.id.tb_authentication)!!.performClick()
        submit.performClick()
        await("closed") { page.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val sent = server.feedback.single()
        assertEquals(listOf("证据上传后列表没有刷新", "2", "13800000001"), listOf(sent["content"], sent["type"], sent["mobile"]))
    }
}
