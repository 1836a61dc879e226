/*
 * Tests the class schedule list, its filter editor and booking, each test starting with club 1 of
 * fitlife chosen. Helpers read list children as checkbox rows, with a trailing + for checked ones,
 * and tap rows by text prefix. toggle waits until the list's first child is replaced, because the
 * filter lists are rebuilt after a tap.
 */
package com.elsanor.mobifitnessdemo.schedule

import android.content.Intent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.TestSupport
import com.elsanor.mobifitnessdemo.TestSupport.settle
import com.elsanor.mobifitnessdemo.activity.*
import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.RxSchedulers
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.snackbar.Snackbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    /**
     * The club is chosen in the initializer, so it is in place before any activity is built.
     */
    private val server = TestSupport.startServer().also { TestSupport.chooseClub() }
    @After
    fun stop() = server.stop()

    private fun ViewGroup.views() = (0 until childCount).map { getChildAt(it) }
    /**
     * Example: a checked Big hall reads "Big hall+". A child that is not a CheckBox makes the cast
     * throw.
     */
    private fun ViewGroup.rows() = views().map { (it as CheckBox).text.toString() + if (it.isChecked) "+" else "" }

    private fun ViewGroup.tap(text: String) {
        // Picks the first child whose text starts with the given text; first throws if none
        // matches.
        views().first { (it as TextView).text.startsWith(text) }.performClick()
        settle()
    }

    /** Taps a filter row; the filter's lists are filled again on the main thread. */
    private fun ViewGroup.toggle(text: String) {
        val first = getChildAt(0)
        tap(text)
        // Compared by identity, so only a newly built first row ends the wait.
        settle { getChildAt(0) !== first }
    }

    private fun details(intent: Intent) = buildActivity(ScheduleItemActivity::class.java, intent).setup().get()
            .findViewById<ViewGroup>(R.id.scheduleContent).also { settle() }
    private fun list(activity: ScheduleActivity) = activity.findViewById<ViewGroup>(R.id.scheduleList)

    /**
     * Joins each child's tag, showing a child without a tag as |.
     */
    private fun days(activity: ScheduleActivity) = list(activity).views().joinToString(" ") { "${it.tag ?: "|"}" }

    @Test
    fun scheduleIsGroupedByDayAndFiltered() {
        val schedule = buildActivity(ScheduleActivity::class.java).setup()
        settle()
        // The schedule is paused while the filter is edited on its own screen, then resumed, so
        // the list is shown with the Yoga studio room filter.
        schedule.pause()
        buildActivity(ScheduleFilterActivity::class.java).setup().get().lists[1].tap("Yoga studio")
        schedule.resume()
        settle()
        // Only the last 32 characters are compared.
        assertEquals("| c5@1 | c1@2 | c1@4 c5@4 | c1@6", days(schedule.get()).takeLast(32))
    }

    @Test
    fun editorsToggleRowsAllRowsSectionsAndSearch() {
        // Real io threads here, so the waits below use settle with a condition.
        RxSchedulers.io = Schedulers.io()
        val controller = buildActivity(ScheduleFilterActivity::class.java).setup()
        val filterScreen = controller.get()
        // Waits until every filter list has more than two rows.
        settle { filterScreen.lists.all { it.childCount > 2 } }
        val (toggles, rooms, trainers, workouts) = filterScreen.lists
        rooms.toggle("Yoga studio")
        // Choosing a single room unchecks All rooms.
        assertEquals(listOf("All rooms", "Big hall", "Yoga studio+"), rooms.rows().take(3))
        rooms.toggle("All rooms")
        // Choosing All rooms unchecks the single rooms.
        assertEquals(listOf("All rooms+", "Big hall", "Yoga studio"), rooms.rows().take(3))
        // Big hall is toggled on and back off, which leaves All rooms checked, as the next
        // assertion expects.
        rooms.toggle("Big hall")
        rooms.toggle("Big hall")
        trainers.toggle("Anna")
        assertEquals(listOf("All rooms+", "All trainers", "Anna Petrova+"), rooms.rows().take(1) + trainers.rows().take(2))
        trainers.toggle("Anna")
        rooms.toggle("All rooms")
        trainers.toggle("All trainers")
        // Expected: after unchecking both All rows, Big hall and Anna Petrova, the last single
        // rows chosen in each list, are checked.
        assertEquals(listOf("All rooms", "Big hall+", "All trainers", "Anna Petrova+"), rooms.rows().take(2) + trainers.rows().take(2))
        rooms.toggle("All rooms")
        trainers.toggle("All trainers")
        // Toggling the Mind & body group checks its workouts as well, but not Cardio.
        workouts.toggle("Mind")
        assertEquals(listOf("All trainers+", "All workouts", "Mind & body+", "Hatha yoga+", "Pilates+", "Cardio"), trainers.rows().take(1) + workouts.rows().take(5))
        workouts.toggle("Mind")
        toggles.toggle("Only")
        toggles.toggle("Evening")
        // Reads club 1's stored filter back: the two toggles give availableSlots true and
        // dayIntervals [2], while workouts are back to All.
        val filter = filterScreen.scheduleFilterEditorLogic.getFilter("1")
        assertEquals(listOf(true, listOf(2), "All workouts+"), listOf(filter.availableSlots, filter.dayIntervals, workouts.rows()[0]))

        // Searching "yo" must leave only All rooms and Yoga studio in the rooms list.
        filterScreen.searchFields[0].setText("yo")
        settle { rooms.childCount == 2 }
        rooms.toggle("Yoga")
        assertEquals(listOf("All rooms", "Yoga studio+"), rooms.rows())
        controller.pause().stop()
        // Club 2 is chosen while the screen is stopped. After restart the search is expected empty
        // and the rooms to be club 2's, with All selected.
        ClubPrefs(TestSupport.prefs).setClub(Club(id = 2, franchiseId = "fitlife"))
        controller.restart().start().resume()
        settle { rooms.views().any { (it as TextView).text == "Pool" } }
        assertEquals("" to listOf("All rooms+", "Main hall", "Pool"), "${filterScreen.searchFields[0].text}" to rooms.rows())
    }

    @Test
    fun classIsBookedForARelativeAndAFullClassIsRefused() {
        // Booking needs a logged-in customer.
        TestSupport.logIn(server)
        val schedule = buildActivity(ScheduleActivity::class.java).setup().get()
        settle()
        // Opens the details of class c2@5 through the intent the list row starts.
        list(schedule).views().first { it.tag == "c2@5" }.performClick()
        val intent = shadowOf(schedule).nextStartedActivity
        // Picks relative Petr Ivanov, then Book. The server must log the booking for rel2, and a
        // snackbar must confirm it.
        details(intent).apply { tap("Petr Ivanov") }.tap("Book")
        assertEquals("BOOKED rel2 c2@5", server.consoleLines().last { it.startsWith("BOOKED") })
        assertEquals("Booked: Cycle", Snackbar.lastShown!!.message!!.take(13))

        // A second Book on the same class must be refused as full.
        details(intent).tap("Book")
        assertEquals("No free places left", Snackbar.lastShown!!.message)
    }
}
