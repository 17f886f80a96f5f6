/*
 * Checks which first page StartActivity opens: LoginActivity when no user is saved, and
 * MainActivity when signIn saved one, whose home tab must then show some text.
 */
package com.bellerio.wzevidence

import com.bellerio.wzevidence.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun noUserGoesToLogin() {
        launch(StartActivity::class.java)
        assertEquals("LoginActivity", nextScreen())
    }

    @Test
    fun savedUserGoesToMain() {
        signIn("13800000001")
        launch(StartActivity::class.java)
        assertEquals("MainActivity", nextScreen())
        val main = launchNext()
        await("home tab") { visibleTexts(main).isNotEmpty() }
    }
}
