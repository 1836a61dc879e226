/*
 * Robolectric tests of the auth, club list and franchise list screens against a local ApiServer.
 * Each test gets its own server, started with the app's base URL pointed at it and stopped after
 * the test. Every open and click is followed by settle, so posted main-thread work has run before
 * any assertion.
 */
package com.elsanor.mobifitnessdemo.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.TestSupport
import com.elsanor.mobifitnessdemo.TestSupport.settle
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.mvp.viewstate.AuthConfirmViewState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own server.
     */
    private val server = TestSupport.startServer()

    @After
    fun stop() = server.stop()

    private fun Activity.view(id: Int) = findViewById<TextView>(id)

    /**
     * setup() runs create, start and resume; settle then drains the work posted to the main
     * thread.
     */
    private fun <T : Activity> open(type: Class<T>) = Robolectric.buildActivity(type).setup().get().also { settle() }

    private fun click(view: View) = view.performClick().also { settle() }

    private fun Activity.row(index: Int) = findViewById<ViewGroup>(R.id.clubList).getChildAt(index)

    @Test
    fun phoneTypeAndCodeLogIn() {
        val auth = open(AuthActivity::class.java)
        // Continuing with an empty phone must show the required-field error.
        click(auth.view(R.id.continueButton))
        assertEquals("Phone is required", auth.view(R.id.errorText).text)

        auth.view(R.id.phoneInput).text = TestSupport.PHONE
        click(auth.view(R.id.continueButton))
        val types = auth.findViewById<ViewGroup>(R.id.typeList)
        // Each delivery-type row carries its type as its tag, in this order.
        assertEquals(listOf("sms", "call", "telegram"), (0..2).map { types.getChildAt(it).tag })
        // The third type (telegram) must start an external VIEW intent and leave resend disabled.
        click(types.getChildAt(2))
        assertEquals(Intent.ACTION_VIEW, shadowOf(auth).nextStartedActivity.action)
        assertTrue(!auth.view(R.id.resendButton).isEnabled)
        click(types.getChildAt(0))
        // Choosing sms starts no activity and asks for the sms code.
        assertEquals(null, shadowOf(auth).nextStartedActivity)
        assertEquals("Enter the code from sms", auth.view(R.id.codeHint).text)
        // Advancing the main looper's clock by RESEND_DELAY must enable resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AuthConfirmViewState.RESEND_DELAY.toLong()))
        assertTrue(auth.view(R.id.resendButton).isEnabled)

        val code = TestSupport.lastCode(server)
        // Sends a code that is sure to differ from the real one: 1111 when the server's code is
        // 0000, and 0000 otherwise.
        auth.view(R.id.codeInput).text = if (code == "0000") "1111" else "0000"
        click(auth.view(R.id.confirmButton))
        assertEquals("Wrong code", auth.view(R.id.errorText).text)
        auth.view(R.id.codeInput).text = code
        click(auth.view(R.id.confirmButton))
        // The right code ends auth with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
    }

    @Test
    fun clubAndFranchiseTaps() {
        // The club list is opened with franchise fitlife already stored.
        AppPrefs(TestSupport.prefs).franchiseId = "fitlife"
        val clubs = open(ClubListActivity::class.java)
        // Tapping the second row must store club id 2 and return RESULT_OK.
        click(clubs.row(1))
        assertEquals("2", ClubPrefs(TestSupport.prefs).id)
        assertEquals(Activity.RESULT_OK, shadowOf(clubs).resultCode)

        val franchises = open(FranchiseCountryListActivity::class.java)
        // The fourth row is expected to be sportzone. Choosing it stores the franchise and
        // restarts at the splash with the task cleared.
        click(franchises.row(3))
        assertEquals("sportzone", AppPrefs(TestSupport.prefs).franchiseId)
        val next = shadowOf(franchises).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
