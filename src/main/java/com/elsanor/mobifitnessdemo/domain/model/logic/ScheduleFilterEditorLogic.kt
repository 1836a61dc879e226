package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import rx.Observable

/** Reads and edits the stored schedule filter of each club. */
interface ScheduleFilterEditorLogic {

    /** The club's workouts, trainers and rooms with its filter; emits again after every edit. */
    fun observeModel(clubId: String): Observable<ScheduleFilterModel>

    fun getEditor(clubId: String): ScheduleFilterEditor

    /** The club's current filter, or the default one (everything shown) when none was saved. */
    fun getFilter(clubId: String): ScheduleFilter

    /** Each edit is saved when its observable is subscribed and then emits true. */
    interface ScheduleFilterEditor {
        fun setAllRooms(enable: Boolean): Observable<Boolean>

        fun setRoom(id: String, enable: Boolean): Observable<Boolean>

        fun setAllTrainers(enable: Boolean): Observable<Boolean>

        fun addTrainer(id: String): Observable<Boolean>

        fun removeTrainer(id: String): Observable<Boolean>

        fun setAllWorkouts(enable: Boolean): Observable<Boolean>

        fun setWorkout(id: String, enable: Boolean): Observable<Boolean>

        fun setSectionWorkouts(ids: List<String>, enable: Boolean): Observable<Boolean>

        fun setAvailableSlots(enable: Boolean): Observable<Boolean>

        fun setDayInterval(id: Int, enable: Boolean): Observable<Boolean>
    }
}
