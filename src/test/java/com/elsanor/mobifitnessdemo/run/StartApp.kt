/*
 * Walks the launch path end to end: splash, club list, intro and the screen after it, printing
 * each screen's title and visible texts. openNext builds the activity the previous screen started,
 * from its own intent. The club list's result is handed back to the splash by hand.
 */
package com.elsanor.mobifitnessdemo.run

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.TestSupport
import com.elsanor.mobifitnessdemo.activity.SplashActivity
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: the stand-in server on its data file, then the launcher intent, with
 * the first club chosen and the intro's button pressed, printing each screen that opens.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * Collects texts depth-first in child order, keeping only non-blank texts of shown TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        else -> emptyList()
    }

    private fun open(screen: Activity): Activity {
        TestSupport.settle()
        // The log line names the screen class and title, then lists its visible texts.
        println("SCREEN ${screen.javaClass.simpleName}: ${screen.title} ${texts(screen.window.decorView)}")
        return screen
    }

    private fun openNext(from: Activity): Activity {
        // peek leaves the intent queued, so start can still take it with nextStartedActivity when
        // delivering the club list's result.
        val intent = shadowOf(from).peekNextStartedActivity()
        // The cast is unchecked; the component is expected to name an Activity.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return open(Robolectric.buildActivity(type, intent).setup().get())
    }

    @Test
    fun start() {
        val server = TestSupport.startServer()
        // The -Dfranchise system property picks the franchise, defaulting to fitlife.
        AppPrefs(TestSupport.prefs).franchiseId = System.getProperty("franchise", "fitlife")
        val app = TestSupport.app
        val splash = open(Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get())
        // The first club row is clicked on the club list screen.
        val clubs = openNext(splash)
        (clubs.findViewById<ViewGroup>(R.id.clubList)).getChildAt(0).performClick()
        // Delivers the club list's own result code to the splash, taking the intent that openNext
        // only peeked.
        shadowOf(splash).receiveResult(shadowOf(splash).nextStartedActivity, shadowOf(clubs).resultCode, null)
        // The splash is settled and printed again, then the intro it starts is followed.
        val intro = openNext(open(splash))
        intro.findViewById<View>(R.id.screenButton).performClick()
        openNext(intro)
        server.stop()
    }
}
