/*
 * Drives the login, register and reset-password screens through their view bindings against the
 * test server. sendCode is the shared SMS path: it clicks send, waits for the success toast,
 * checks that the button has gone into its countdown, then copies the code the server recorded for
 * that mobile. Screen changes are checked by name through nextScreen. nextStarted takes an opened
 * intent off the queue so the next check sees the one that follows.
 */
package com.bellerio.wzevidence.main

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bellerio.account.activity.LoginActivity
import com.bellerio.account.activity.RegisterActivity
import com.bellerio.account.activity.ResetPasswordActivity
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.activity.WebActivity
import com.bellerio.wzevidence.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTest() {
    private val accountMobile = "13800000001"

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun fill(vararg fields: Pair<EditText, String>) = fields.forEach { (e, s) -> e.setText(s) }

    /** Clicks [send] and fills the code the server sent into [code]; the button then counts down. */
    private fun sendCode(send: TextView, code: EditText, mobile: String) {
        send.performClick()
        await("sms") { toast() == "验证码发送成功" }
        assertFalse(send.isEnabled)
        code.setText(server.lastSmsCode(mobile))
    }

    @Test
    fun passwordLogin() {
        val a = launch(LoginActivity::class.java).get()
        fill(a.binding.etMobile to accountMobile, a.binding.etPassword to "wrong123")
        a.binding.btnLogin.performClick()
        await("reject") { toast() == "账号或密码错误" }
        a.binding.etPassword.setText("pass1234")
        a.binding.btnLogin.performClick()
        await("main") { nextScreen() == "MainActivity" }
        // A successful login closes the login screen and stores the server's user id.
        assertTrue(a.isFinishing)
        assertEquals("10001", AccountHelper.getUserId())
        // The main screen loads the user info at once: the banner and the points follow the server
        val home = homeOf(launchNext())
        await("banner") { home.tvStatusContent.text.toString() == "请您完成实名认证后再使用功能!" }
        assertEquals("100", AccountHelper.getBalance())
    }

    @Test
    fun smsLogin() {
        val a = launch(LoginActivity::class.java).get()
        val b = a.binding
        // The switch hides the password row and shows the code row, so the login below goes by SMS
        // code.
        b.tvSwitch.performClick()
        assertEquals(View.GONE, b.llPassword.visibility)
        assertEquals(View.VISIBLE, b.llCode.visibility)
        b.etMobile.setText(accountMobile)
        sendCode(b.tvCode, b.etCode, accountMobile)
        b.btnLogin.performClick()
        await("main") { nextScreen() == "MainActivity" }
        assertEquals("10001", AccountHelper.getUserId())
    }

    @Test
    fun eyeAndLinks() {
        val b = launch(LoginActivity::class.java).get().binding
        b.ivEye.performClick()
        assertFalse(b.etPassword.transformationMethod is PasswordTransformationMethod)
        b.ivEye.performClick()
        assertTrue(b.etPassword.transformationMethod is PasswordTransformationMethod)
        b.tvRegister.performClick()
        assertEquals("RegisterActivity", nextScreen())
        // Removes the register intent so the next nextScreen reports the reset screen instead of
        // the register screen again.
        nextStarted()
        b.tvForget.performClick()
        assertEquals("ResetPasswordActivity", nextScreen())
    }

    @Test
    fun register() {
        val mobile = "13900000009"
        val b = launch(RegisterActivity::class.java).get().binding
        b.etMobile.setText(mobile)
        sendCode(b.tvCode, b.etCode, mobile)
        fill(b.etPassword to "secret88", b.etPassword2 to "secret88")
        b.llCompanySelect.performClick()
        // Clicking llCompanySelect alone leaves register disabled. It becomes enabled after
        // llSelect is also clicked.
        assertFalse(b.btnRegister.isEnabled)
        b.llSelect.performClick()
        assertTrue(b.btnRegister.isEnabled)
        b.btnRegister.performClick()
        await("registered") { toast() == "注册成功" }
        // After the llCompanySelect click the new account has user type "2", and the server keeps
        // the password as typed.
        assertEquals("2", server.account(mobile)!!.userType)
        assertEquals("secret88", server.account(mobile)!!.password)
    }

    @Test
    fun resetPassword() {
        val b = launch(ResetPasswordActivity::class.java).get().binding
        fill(b.etMobile to accountMobile, b.etPassword to "newpass99", b.etPassword2 to "newpass99")
        sendCode(b.tvCode, b.etCode, accountMobile)
        val code = b.etCode.text.toString()
        // Picks a code sure to differ from the real one: if the server sent 000000 the wrong try
        // is 111111, otherwise it is 000000.
        b.etCode.setText(if (code == "000000") "111111" else "000000")
        b.btnReset.performClick()
        await("wrong code") { toast() == "验证码错误或已失效" }
        b.etCode.setText(code)
        // After the failed try, restoring the right code keeps reset enabled, and the same code is
        // accepted on the second click.
        assertTrue(b.btnReset.isEnabled)
        b.btnReset.performClick()
        await("reset") { toast() == "密码重置成功" }
        assertEquals("newpass99", server.account(accountMobile)!!.password)
    }

    @Test
    fun webPage() {
        launch(RegisterActivity::class.java).get().binding.tvPrivacyPolicy.performClick()
        val web = launchNext()
        assertTrue("隐私政策" in visibleTexts(web))
        // The privacy link opens WebActivity, which shows its title and loads the portal's privacy
        // URL.
        assertEquals("https://portal.example/privacy", shadowOf((web as WebActivity).binding.wvContent).lastLoadedUrl)
    }

    /** Each bad input shows its check's toast and sends nothing (no loading dialog opens). */
    @Test
    fun inputChecks() {
        val l = launch(LoginActivity::class.java).get().binding
        // fill sets only the fields passed, so earlier values carry over: a bare tvCode check
        // still has the 10-digit mobile and gets the 11-digit toast. No dialog means no request
        // was sent, because any loading dialog would stay the latest one for the rest of the test.
        fun check(toast: String, click: View, vararg fields: Pair<EditText, String>) {
            fill(*fields)
            click.performClick()
            assertEquals(toast, toast())
            assertNull(toast, ShadowDialog.getLatestDialog())
        }
        check("请输入手机号", l.btnLogin, l.etMobile to "", l.etPassword to "pass1234")
        check("请输入11位手机号", l.btnLogin, l.etMobile to "1380000000")
        check("请输入11位手机号", l.tvCode)
        check("请输入密码", l.btnLogin, l.etMobile to accountMobile, l.etPassword to "")
        check("请输入6-18位密码", l.btnLogin, l.etPassword to "12345")
        l.tvSwitch.performClick()
        check("请输入6位验证码", l.btnLogin, l.etCode to "12345")
        // Six digits pass the length check, but no code was sent in this test, so the login stops
        // with the missing-code toast.
        check("验证码校验内容为空，请重新获取验证码", l.btnLogin, l.etCode to "123456")
        val r = launch(RegisterActivity::class.java).get().binding
        check("请输入手机号", r.tvCode)
        check("两次输入的密码不一致", r.btnRegister, r.etMobile to accountMobile, r.etCode to "123456",
            r.etPassword to "pass1234", r.etPassword2 to "pass4321")
        // Once the passwords match, register still stops because no code was sent.
        check("验证码校验内容为空，请重新获取验证码", r.btnRegister, r.etPassword2 to "pass1234")
        val p = launch(ResetPasswordActivity::class.java).get().binding
        check("请输入6位验证码", p.btnReset, p.etMobile to accountMobile, p.etCode to "", p.etPassword to "pass1234")
        check("请输入密码", p.btnReset, p.etCode to "123456", p.etPassword to "")
        // None of the checks reached the server, since no SMS was recorded for the account.
        assertNull(server.lastSmsCode(accountMobile))
    }
}
