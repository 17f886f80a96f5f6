/*
 * report sends a session length in seconds with an app type and returns the reply code, and points
 * reads the account's balance on the server.
 */
package com.bellerio.wzevidence.server

import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.home.subscribe.HomeSubscribe
import com.bellerio.wzevidence.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The API replacement's rules, through the app's HTTP layer. */
class ServerRulesTest : AppTest() {
    private fun report(seconds: Int, type: String = "3") =
        HomeSubscribe.calculateBalance(mapOf("timeLength" to "$seconds", "appType" to type)).blockingFirst().code

    private fun points(mobile: String) = server.account(mobile)!!.points

    @Test
    fun balance() {
        signIn("13800000001", false)
        assertEquals(listOf(200, 200, 200, 200), listOf(report(0), report(60), report(61), report(61)))
        assertEquals(96, points("13800000001"))
        // After 3000 seconds the replies are no longer 200 and the balance ends at 0. From then on
        // even a zero-length report is refused.
        assertEquals(listOf(1001, 1000, 1000), listOf(report(3000), report(3060), report(0)))
        assertEquals(0, points("13800000001"))
        signIn("13800000003", false)
        assertEquals(1001, report(0, "2"))
        signIn("13800000002", false)
        val before = server.orders.size
        // These four type-4 reports add exactly one order, of 120 points, and the balance ends at
        // 180.
        assertEquals(listOf(200, 1001, 1002, 1002), listOf(report(0, "4"), report(3300, "4"), report(3600, "4"), report(4000, "4")))
        assertEquals(180, points("13800000002"))
        assertEquals("录像取证" to 120, server.orders.drop(before).single().let { it.appType to it.points })
    }

    @Test
    fun smsCode() {
        fun send(mobile: String) = AccountSubscribe.sendSms(mapOf("mobile" to mobile)).blockingFirst().data!!.token!! to server.lastSmsCode(mobile)!!
        fun login(mobile: String, sms: Pair<String, String>) =
            AccountSubscribe.loginWithSms(mapOf("mobile" to mobile, "smsToken" to sms.first, "smsCode" to sms.second)).blockingFirst().code
        val first = send("13800000001")
        val second = send("13800000001")
        val crossed = second.first to first.second
        // Traced: the first pair fails for another mobile and when crossed with the second token.
        // It works once, then fails on reuse. The second pair still works, so a later send did not
        // void the first.
        assertEquals(listOf(400, 400, 200, 400, 200), listOf(
            login("13800000002", first), login("13800000001", crossed), login("13800000001", first), login("13800000001", first),
            login("13800000001", second)
        ))
    }
}
