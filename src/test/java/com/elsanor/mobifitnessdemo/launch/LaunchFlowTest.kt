/*
 * Tests where the splash leads under different stored state and server data: club choice, the
 * loyalty intro shown once, error and retry, push links, event rating, profile refill, a disabled
 * app, franchise choice, and a screen that requires login. serveData varies the server data by
 * restarting on an edited copy of the data file, and pointAt moves the app's base URL between
 * ports.
 */
package com.elsanor.mobifitnessdemo.launch

import ApiServer
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.TestSupport
import com.elsanor.mobifitnessdemo.activity.*
import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.stubs.AnalyticsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    private var server = TestSupport.startServer()

    @After
    fun stop() = server.stop()

    /**
     * The default intent is the package's launcher intent. settle lets the splash's requests
     * finish before the caller inspects it.
     */
    private fun launch(intent: Intent? = TestSupport.app.packageManager.getLaunchIntentForPackage(TestSupport.app.packageName)) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { TestSupport.settle() }

    /**
     * Returns the class name of the next plain started activity, taking it off the shadow's queue,
     * or null if there is none.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun nextForResult(activity: Activity) = shadowOf(activity).nextStartedActivityForResult

    /**
     * Port 1 has no server listening, which the error test relies on.
     */
    private fun pointAt(port: Int) = TestSupport.prefs.edit().putString("api_base_url", "http://127.0.0.1:$port/").commit()

    /** Restarts the server on a copy of the data file with the given texts replaced. */
    private fun serveData(vararg edits: Pair<String, String>) {
        server.stop()
        val file = Files.createTempFile("data", ".json")
        // Applies each edit in order as a plain text replacement on the original file's text. An
        // edit whose text is not found changes nothing.
        Files.writeString(file, edits.fold(Files.readString(Paths.get("stubs/api-server/data.json"))) { text, (from, to) -> text.replace(from, to) })
        // Port 0 lets the server pick a free port, so the app is pointed at the new port
        // afterwards.
        server = ApiServer.start(file, 0)
        pointAt(server.port())
    }

    @Test
    fun firstLaunchChoosesClubThenIntroOnceThenMain() {
        AppPrefs(TestSupport.prefs).franchiseId = "fitlife"
        val splash = launch()
        // With no club stored, the splash must ask for one for a result and record the launch
        // event.
        val clubList = nextForResult(splash)
        assertEquals(ClubListActivity::class.java.name, clubList.intent.component?.className)
        assertTrue(AnalyticsService.events.any { it.first == "on_application_launch" })

        // Club 1 is stored before RESULT_OK is delivered, as the club list itself would do.
        ClubPrefs(TestSupport.prefs).setClub(Club(id = 1))
        shadowOf(splash).receiveResult(clubList.intent, Activity.RESULT_OK, null)
        TestSupport.settle()
        // The first completed launch goes to the intro.
        assertEquals(LoyaltyIntroActivity::class.java.name, next(splash))
        val intro = Robolectric.buildActivity(LoyaltyIntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.screenButton).performClick()
        assertEquals(MainActivity::class.java.name, next(intro))
        // A second launch skips the intro and opens main directly.
        assertEquals(MainActivity::class.java.name, next(launch()))
    }

    @Test
    fun errorRetryPushRatingRefillAndDisabledBranches() {
        TestSupport.chooseClub()
        // With the app pointed at port 1, the launch fails and shows the error text.
        pointAt(1)
        val failed = launch()
        assertTrue(failed.findViewById<TextView>(R.id.errorText).isShown)
        // Pointing back at the real server before retry lets the retry succeed and hide the error
        // container.
        pointAt(server.port())
        failed.findViewById<View>(R.id.retryButton).performClick()
        TestSupport.settle()
        assertEquals(View.GONE, failed.findViewById<View>(R.id.errorContainer).visibility)
        assertEquals(LoyaltyIntroActivity::class.java.name, next(failed))

        // A push link with action schedule must start both main and schedule. They are compared as
        // a set because the two may come from different queues.
        val push = launch(SplashActivity.createPushIntent(TestSupport.app, Uri.parse("app://push?action=schedule")))
        val stack = setOf(next(push), shadowOf(TestSupport.app).nextStartedActivity?.component?.className)
        assertEquals(setOf(MainActivity::class.java.name, ScheduleActivity::class.java.name), stack)
        // Drains the for-result starts left by the push launch, so later checks see only new ones.
        while (nextForResult(push) != null) continue

        // Adds a c1 occurrence at day offset −1 and books it, so the next launch asks for an event
        // rating before main.
        serveData("[0,2,4,6],\"09:00\"" to "[-1,0,2,4,6],\"09:00\"", "\"booked\": [\"c1@2\"" to "\"booked\": [\"c1@-1\", \"c1@2\"")
        TestSupport.logIn(server)
        val rated = launch()
        val rating = nextForResult(rated)
        assertEquals(EventRatingActivity::class.java.name, rating.intent.component?.className)
        shadowOf(rated).receiveResult(rating.intent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, next(rated))

        // Makes birthday the required field and blanks it, so the launch asks for the
        // profile-refill screen.
        serveData("\"phone\"]}" to "\"birthday\"]}", "\"birthday\": \"1988-04-12\"" to "\"birthday\": \"\"")
        TestSupport.logIn(server)
        val refill = launch()
        assertEquals(ProfileRefillActivity::class.java.name, nextForResult(refill).intent.component?.className)
        // Clears the refill start so it cannot leak into the disabled-app check.
        shadowOf(refill).clearNextStartedActivities()

        // With disabled set to true, the splash starts nothing and shows a fragment instead.
        serveData("\"disabled\": false" to "\"disabled\": true")
        val blocked = launch()
        assertEquals(null, next(blocked))
        assertTrue(blocked.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun franchiseChoiceAndAuthorizedOnlyScreen() {
        // With no franchise stored, the splash finishes and asks for the franchise list.
        val splash = launch()
        assertTrue(splash.isFinishing)
        assertEquals(FranchiseCountryListActivity::class.java.name, nextForResult(splash).intent.component?.className)
        AppPrefs(TestSupport.prefs).franchiseId = "fitlife"
        launch()

        // Points history needs a login. Without one it asks for auth, and a cancelled auth
        // finishes it.
        val history = Robolectric.buildActivity(PointsHistoryActivity::class.java).setup().get()
        assertEquals("Points", history.findViewById<TextView>(R.id.screenTitle).text)
        val auth = nextForResult(history)
        assertEquals(AuthActivity::class.java.name, auth.intent.component?.className)
        shadowOf(history).receiveResult(auth.intent, Activity.RESULT_CANCELED, null)
        assertTrue(history.isFinishing)
    }
}
