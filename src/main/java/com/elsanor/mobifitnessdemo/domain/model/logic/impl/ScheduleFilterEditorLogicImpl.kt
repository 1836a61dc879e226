/*
 * Keeps one in-memory BehaviorSubject of ScheduleFilter per club, seeded from storage or a new
 * filter. It exposes that subject together with the club's trainers, workouts and rooms as a
 * combined model. Editors bound to a club pass a Set...Change function to edit. edit applies it to
 * the current filter under a lock on the subject, saves the result, then emits it, so observeModel
 * subscribers see each change.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.*
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import rx.Observable
import rx.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduleFilterEditorLogicImpl @Inject constructor(
    private val scheduleLogic: ScheduleLogic,
    private val storage: PrefsScheduleFilterStorage
) : ScheduleFilterEditorLogic {
    /**
     * Guarded by its own monitor in filterSubject; entries are never removed, so a club's subject
     * lives as long as this singleton.
     */
    private val filterSubjects = HashMap<String, BehaviorSubject<ScheduleFilter>>()

    /**
     * combineLatest emits only once all four sources have emitted, then on every later change; the
     * filter subject always has a value, so the first model waits only on the three API calls.
     */
    override fun observeModel(clubId: String) = Observable.combineLatest(
        scheduleLogic.getTrainers(clubId),
        scheduleLogic.getWorkouts(clubId),
        scheduleLogic.getRooms(clubId),
        filterSubject(clubId),
        CreateFilterModel(clubId)::invoke
    )

    override fun getEditor(clubId: String) = ScheduleFilterEditorImpl(clubId)

    /**
     * Creates and seeds the subject on first use, so a value is always present here.
     */
    override fun getFilter(clubId: String): ScheduleFilter = filterSubject(clubId).value

    private fun filterSubject(clubId: String) = synchronized(filterSubjects) {
        // getOrPut inside the lock guarantees a single subject per club shared by all editors and
        // observers; storage is read only on that first access.
        filterSubjects.getOrPut(clubId) { BehaviorSubject.create(storage.load(clubId) ?: ScheduleFilter(clubId)) }
    }

    inner class ScheduleFilterEditorImpl(private val clubId: String) : ScheduleFilterEditorLogic.ScheduleFilterEditor {
        /**
         * Enabling appends ids not already present, keeping existing order; disabling removes
         * them. E.g. items [a, b]: enable c, a gives [a, b, c]; disable a gives [b].
         */
        fun <T> changeExists(items: List<T>, enable: Boolean, vararg ids: T): List<T> =
            if (enable) items + ids.filter { it !in items } else items.filter { it !in ids }

        override fun setAllRooms(enable: Boolean) = edit(SetAllRoomsChange(enable))
        /**
         * Per-item changes receive this editor, while the all-toggles take only the flag.
         */
        override fun setRoom(id: String, enable: Boolean) = edit(SetRoomChange(this, enable, id))
        override fun setAllTrainers(enable: Boolean) = edit(SetAllTrainersChange(enable))
        override fun addTrainer(id: String) = edit(SetTrainerChange(this, true, id))
        override fun removeTrainer(id: String) = edit(SetTrainerChange(this, false, id))
        override fun setAllWorkouts(enable: Boolean) = edit(SetAllWorkoutsChange(enable))
        override fun setWorkout(id: String, enable: Boolean) = edit(SetWorkoutChange(this, enable, id))
        override fun setSectionWorkouts(ids: List<String>, enable: Boolean) = edit(SetSectionWorkoutChange(this, enable, ids))
        override fun setAvailableSlots(enable: Boolean) = edit(SetAvailableSlotsChange(enable))
        override fun setDayInterval(id: Int, enable: Boolean) = edit(SetDayIntervalChange(this, enable, id))

        /**
         * fromCallable defers the edit until subscription, so a caller that never subscribes
         * changes nothing.
         */
        private fun edit(change: (ScheduleFilter) -> ScheduleFilter): Observable<Boolean> = Observable.fromCallable {
            val subject = filterSubject(clubId)
            // Locking on the subject serialises edits for the same club, so two edits cannot both
            // start from the same old value; the filter is saved before it is emitted.
            val filter = synchronized(subject) { change(subject.value).also(storage::save) }
            // Emitted outside the lock, so subscribers run without holding it.
            subject.onNext(filter)
            true
        }
    }
}
