package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Room
import com.elsanor.mobifitnessdemo.database.Trainer
import com.elsanor.mobifitnessdemo.database.Workout
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Keeps each club's filter in a BehaviorSubject seeded from [storage]; every edit is saved and
 * pushed to the subject, so models observed through [observeModel] follow the edits.
 */
class ScheduleFilterEditorLogicImpl(
        private val scheduleLogic: ScheduleLogic,
        private val storage: ScheduleFilterStorage
) : ScheduleFilterEditorLogic {

    private val filterSubjects = HashMap<String, BehaviorSubject<ScheduleFilter>>()

    override fun observeModel(clubId: String): Observable<ScheduleFilterModel> {
        val createFilterModel = CreateFilterModel(clubId)
        return Observable.combineLatest(
                scheduleLogic.getTrainers(clubId),
                scheduleLogic.getWorkouts(clubId),
                scheduleLogic.getRooms(clubId),
                filterSubject(clubId).asObservable()
        ) { trainers: List<Trainer>, workouts: List<Workout>, rooms: List<Room>, filter: ScheduleFilter ->
            createFilterModel(trainers, workouts, rooms, filter)
        }
    }

    override fun getEditor(clubId: String): ScheduleFilterEditorLogic.ScheduleFilterEditor {
        return ScheduleFilterEditorImpl(clubId)
    }

    override fun getFilter(clubId: String): ScheduleFilter = filterSubject(clubId).value

    private fun filterSubject(clubId: String): BehaviorSubject<ScheduleFilter> = synchronized(filterSubjects) {
        filterSubjects.getOrPut(clubId) {
            BehaviorSubject.create(storage.load(clubId) ?: ScheduleFilter(clubId = clubId))
        }
    }

    private fun applyChange(clubId: String, change: (ScheduleFilter) -> ScheduleFilter) {
        val subject = filterSubject(clubId)
        val updated = synchronized(subject) {
            val filter = change(subject.value)
            storage.save(filter)
            filter
        }
        subject.onNext(updated)
    }

    inner class ScheduleFilterEditorImpl(private val clubId: String) : ScheduleFilterEditorLogic.ScheduleFilterEditor {

        /** [items] with [ids] added (each once, at the end) when [enable], else with them removed. */
        fun <T> changeExists(items: List<T>, enable: Boolean, vararg ids: T): List<T> {
            val result = items.toMutableList()
            if (enable) {
                ids.forEach { if (!result.contains(it)) result.add(it) }
            } else {
                result.removeAll { ids.contains(it) }
            }
            return result.toList()
        }

        override fun setAllRooms(enable: Boolean) = edit(SetAllRoomsChange(enable))

        override fun setRoom(id: String, enable: Boolean) = edit(SetRoomChange(this, enable, id))

        override fun setAllTrainers(enable: Boolean) = edit(SetAllTrainersChange(enable))

        override fun addTrainer(id: String) = edit(SetTrainerChange(this, true, id))

        override fun removeTrainer(id: String) = edit(SetTrainerChange(this, false, id))

        override fun setAllWorkouts(enable: Boolean) = edit(SetAllWorkoutsChange(enable))

        override fun setWorkout(id: String, enable: Boolean) = edit(SetWorkoutChange(this, enable, id))

        override fun setSectionWorkouts(ids: List<String>, enable: Boolean) =
                edit(SetSectionWorkoutChange(this, enable, ids))

        override fun setAvailableSlots(enable: Boolean) = edit(SetAvailableSlotsChange(enable))

        override fun setDayInterval(id: Int, enable: Boolean) = edit(SetDayIntervalChange(this, enable, id))

        private fun edit(change: (ScheduleFilter) -> ScheduleFilter): Observable<Boolean> {
            return Observable.fromCallable {
                applyChange(clubId, change)
                true
            }
        }
    }
}
