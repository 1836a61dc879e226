/*
 * Tests the user schedule screen: its rows per customer, grouped by day and followed by a waiting
 * list; switching between the owner and relatives; responses that arrive out of order; a relative
 * removed on the server; and the franchise turning labels off. Rows are read as the texts of the
 * list's children.
 */
package com.elsanor.mobifitnessdemo.myschedule

import ApiServer
import android.view.ViewGroup
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.TestSupport
import com.elsanor.mobifitnessdemo.activity.UserScheduleActivity
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.RxSchedulers
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import java.io.File
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
class UserScheduleActivityTest {
    /**
     * A var because the relative-removal step restarts the server.
     */
    private var server = TestSupport.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Each open chooses the club, logs in and stores a franchise with the given labels flag before
     * building the screen.
     */
    private fun open(labels: Boolean) = run {
        TestSupport.chooseClub()
        TestSupport.logIn(server)
        FranchisePrefs(TestSupport.prefs).franchise = Franchise(scheduleItemLabels = labels)
        Robolectric.buildActivity(UserScheduleActivity::class.java).setup().also { TestSupport.settle() }
    }

    private fun UserScheduleActivity.rows(id: Int = R.id.userScheduleList) =
        findViewById<ViewGroup>(id).run { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }

    private fun UserScheduleActivity.pick(index: Int) =
        findViewById<ViewGroup>(R.id.userScheduleCustomers).getChildAt(index).performClick().also { TestSupport.settle() }

    /**
     * Expected headers are today plus the data's day offset, formatted like the list headers, so
     * the test does not depend on the current date.
     */
    private fun day(offset: Int) = LocalDate.now().plusDays(offset).toString("EEE, d MMMM")

    /**
     * The owner's rows are day headers, each followed by its classes. The Commercial and Pre-entry
     * lines are the labels. Waiting-list entries follow their own header.
     */
    private fun ownerRows() = listOf(
        day(2), "09:00 Hatha yoga\nYoga studio, Anna Petrova",
        day(3), "18:00 Body pump\nBig hall, Igor Smirnov, Maria Ivanova\nCommercial",
        day(4), "19:30 Cross training\nMain hall, Oleg Volkov",
        "Waiting list", day(2), "11:00 Zumba\nBig hall, Maria Ivanova\nPre-entry")

    @Test
    fun ownerThenRelatives() {
        val controller = open(true)
        val screen = controller.get()
        assertEquals(listOf("Ivan Ivanov", "Olga Ivanova", "Petr Ivanov"), screen.rows(R.id.userScheduleCustomers))
        assertEquals(ownerRows(), screen.rows())
        // Index 1 is Olga Ivanova, whose schedule replaces the owner's.
        screen.pick(1)
        assertEquals(listOf(day(1), "10:00 Aqua aerobics\nPool, Elena Orlova", day(3), "08:00 Stretching\nMain hall, Elena Orlova"), screen.rows())
        // The io work is queued instead of run. The test picks Petr, then the owner, and runs the
        // queued tasks newest first, so the stale Petr response lands last. The owner's rows must
        // still show, so the latest pick wins over response order.
        val tasks = ArrayList<Runnable>()
        RxSchedulers.io = Schedulers.from { tasks.add(it) }
        screen.pick(2)
        screen.pick(0)
        RxSchedulers.io = Schedulers.immediate()
        tasks.reversed().forEach { it.run() }
        TestSupport.settle()
        assertEquals(ownerRows(), screen.rows())
        // Selects Petr Ivanov before his entry is removed from the data.
        screen.pick(2)

        val data = File("target/rel.json")
        // Removes the rel2 object together with its leading comma from a copy of the data.
        data.writeText(File("stubs/api-server/data.json").readText().replace(Regex(",\\s*\\{\"id\": \"rel2\"[^}]*}"), ""))
        server.stop()
        // Restarts on the same port, so the app's stored base URL still reaches the server.
        server = ApiServer.start(data.toPath(), server.port())
        TestSupport.logIn(server)
        // Pause and resume reload the screen. The selected relative no longer exists, so the
        // owner's rows are expected.
        controller.pause().resume()
        TestSupport.settle()
        assertEquals(ownerRows(), screen.rows())
    }

    @Test
    fun labelsOffHideTheFlags() {
        // With labels off, the rows match the owner's rows minus their label lines.
        assertEquals(ownerRows().map { it.replace(Regex("\n(Commercial|Pre-entry)"), "") }, open(false).get().rows())
    }
}
