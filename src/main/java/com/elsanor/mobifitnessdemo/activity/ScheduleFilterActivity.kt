/*
 * Builds the schedule filter screen from four checkbox lists and three search fields. lists[0]
 * holds the general toggles, and the room, trainer and workout editor presenters each get a search
 * field followed by their own list. onStart attaches the editors and subscribes to each state
 * stream on the main thread, and every emission rebuilds that list through fill. The filter model
 * stream drives the general toggles. onStop clears the subscriptions and detaches the editors, so
 * no list updates while the screen is stopped. The file also defines the fill, addTextRow and
 * doAfterTextChanged helpers that other screens use.
 */
package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.*
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.RxSchedulers
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler
import com.elsanor.mobifitnessdemo.mvp.presenter.*
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.PlainPresenter
import com.elsanor.mobifitnessdemo.ui.common.BaseActivity
import com.elsanor.mobifitnessdemo.ui.widgets.AppCheckBox4
import rx.Observable
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ScheduleFilterActivity : BaseMvpActivity<PlainPresenter>() {
    @set:Inject lateinit var mvpPresenter: PlainPresenter
    @set:Inject lateinit var roomsPresenter: ScheduleFilterRoomsEditorPresenter
    @set:Inject lateinit var trainerPresenter: ScheduleFilterTrainerEditorPresenter
    @set:Inject lateinit var workoutPresenter: ScheduleFilterWorkoutEditorPresenter
    @set:Inject lateinit var scheduleFilterEditorLogic: ScheduleFilterEditorLogic

    /**
     * Holds every stream subscription made in onStart. clear() in onStop unsubscribes them and
     * leaves the container usable for the next start.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Club for which the search fields were last cleared.
     */
    private var clubId = ""

    /**
     * Index 0 holds the general toggles, 1 rooms, 2 trainers and 3 workouts.
     */
    internal val lists by lazy { List(4) { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } } }
    /**
     * Field i feeds editor i, in the order rooms, trainers, workouts.
     */
    internal val searchFields by lazy { List(3) { EditText(this).apply { setHint(R.string.schedule_filter_search) } } }

    /**
     * The order matches searchFields and lists 1 to 3.
     */
    private val editors get() = listOf(roomsPresenter, trainerPresenter, workoutPresenter)

    override val activityTitle get() = getString(R.string.schedule_filter)

    override fun getPresenter() = mvpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.schedule_page, "schedule", hasNavigationDrawer = false)
        val content = findViewById<LinearLayout>(R.id.scheduleContent)
        content.addView(lists[0])
        // Each search field forwards its text after every change to the matching editor's search
        // filter.
        val setters = listOf<(String) -> Unit>(roomsPresenter::setSearchFilter, trainerPresenter::setSearchFilter, workoutPresenter::setSearchFilter)
        setters.forEachIndexed { index, setSearch ->
            searchFields[index].doAfterTextChanged(setSearch)
            content.addView(searchFields[index])
            content.addView(lists[index + 1])
        }
    }

    override fun onStart() {
        super.onStart()
        editors.forEach { it.attachView(this) }
        // The club id is read on every start, so returning after a club change shows that club's
        // filters.
        val club = clubPrefs.id
        // Rows are built in the callback, so emissions are moved to the main thread first.
        subscriptions.add(roomsPresenter.observeState(club).observeOn(RxSchedulers.main).subscribe { state ->
            fill(lists[1]) {
                row(getString(R.string.schedule_filter_all_rooms), state.allRooms) { roomsPresenter.updateAll(it) }
                state.roomList.forEach { room -> row(room.title, room.selected) { roomsPresenter.updateRoom(room.id, it) } }
            }
        })
        subscriptions.add(trainerPresenter.observeState(club).observeOn(RxSchedulers.main).subscribe { state ->
            fill(lists[2]) {
                row(getString(R.string.schedule_filter_all_trainers), state.allTrainers) { trainerPresenter.updateAll(it) }
                state.trainerList.forEach { trainer -> row(trainer.name, trainer.selected) { trainerPresenter.updateTrainer(trainer.id, it) } }
            }
        })
        subscriptions.add(workoutPresenter.observe(club).observeOn(RxSchedulers.main).subscribe { state ->
            fill(lists[3]) {
                row(getString(R.string.schedule_filter_all_workouts), state.allWorkouts) { workoutPresenter.updateAllWorkouts(it) }
                state.sections.forEach { section ->
                    row(section.title, section.selected) { workoutPresenter.updateWorkoutSection(section.id, it) }
                    section.items.forEach { workout -> row(workout.name, workout.selected) { workoutPresenter.updateWorkout(workout.id, it) } }
                }
            }
        })
        // Only changes to the filter part of the model redraw the toggles. Errors go to an empty
        // handler, which ends the stream and shows nothing.
        subscriptions.add(scheduleFilterEditorLogic.observeModel(club)
                .map { it.filter }
                .distinctUntilChanged()
                .handleThreads()
                .subscribe({ showToggles(club, it) }, {}))
        // Search text is cleared only when the club differs from the previous start. With the same
        // club, the typed text is kept.
        if (club != clubId) {
            clubId = club
            searchFields.forEach { it.setText("") }
        }
    }

    override fun onStop() {
        subscriptions.clear()
        editors.forEach { it.detachView() }
        super.onStop()
    }

    /**
     * The rows show the filter passed in. A tap only sends the change through the club's editor,
     * and the list redraws when the stream emits a different filter.
     */
    private fun showToggles(club: String, filter: ScheduleFilter) {
        val editor = scheduleFilterEditorLogic.getEditor(club)
        fill(lists[0]) {
            row(getString(R.string.schedule_filter_available_slots), filter.availableSlots) { edit(editor.setAvailableSlots(it)) }
            // The list index is used as the interval id: 0 morning, 1 day, 2 evening.
            listOf(R.string.schedule_filter_morning, R.string.schedule_filter_day, R.string.schedule_filter_evening).forEachIndexed { id, title ->
                row(getString(title), filter.dayIntervals.contains(id)) { edit(editor.setDayInterval(id, it)) }
            }
        }
    }

    /**
     * Subscribes once and ignores both the result and any error. The returned subscription is not
     * kept in subscriptions.
     */
    private fun edit(change: Observable<Boolean>) = change.handleThreads().subscribe({}, {})

    /**
     * The checked value sets both the checked and the activated state. onToggle receives isChecked
     * as read when the click listener runs.
     */
    private fun LinearLayout.row(text: String, checked: Boolean, onToggle: (Boolean) -> Unit) {
        addView((layoutInflater.inflate(R.layout.schedule_filter_row, this, false) as AppCheckBox4).apply {
            this.text = text
            isChecked = checked
            isActivated = checked
            setOnClickListener { onToggle(isChecked) }
        })
    }
}

/**
 * Removes all rows from list and runs rows with list as the receiver, so row and addView calls add
 * to it. The new rows are then styled with the schedule palette.
 */
internal fun BaseActivity.fill(list: LinearLayout, rows: LinearLayout.() -> Unit) {
    list.removeAllViews()
    list.rows()
    val palette = franchisePrefs.getColorPalette(franchisePrefs.getScreenInfo("schedule")?.design ?: "schedule")
    ColorStyler.apply(list, palette, franchisePrefs.schemeProperties)
}

/**
 * Returns the new TextView so callers can set a tag or padding. Without onClick the row gets no
 * click listener.
 */
internal fun LinearLayout.addTextRow(text: CharSequence, onClick: (() -> Unit)? = null) = TextView(context).apply {
    this.text = text
    if (onClick != null) setOnClickListener { onClick() }
    this@addTextRow.addView(this)
}

/**
 * Only afterTextChanged forwards the text. The other two callbacks do nothing.
 */
internal fun TextView.doAfterTextChanged(action: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = action(s.toString())
})
