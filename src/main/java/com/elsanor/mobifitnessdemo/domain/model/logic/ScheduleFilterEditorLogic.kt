/*
 * Contract for a per-club schedule filter: observe the club's trainers, workouts, rooms and filter
 * as one model, read the current filter, or get an editor bound to a club. Each editor call
 * changes one part of that club's filter and answers with an Observable<Boolean>.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import rx.Observable

interface ScheduleFilterEditorLogic {
    fun observeModel(clubId: String): Observable<ScheduleFilterModel>
    fun getEditor(clubId: String): ScheduleFilterEditor
    fun getFilter(clubId: String): ScheduleFilter

    /**
     * Every setter is scoped to the club the editor was created for; trainers use an add and
     * remove pair where the others take an enable flag.
     */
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
        /**
         * Day intervals are keyed by Int, unlike the String ids of rooms, trainers and workouts.
         */
        fun setDayInterval(id: Int, enable: Boolean): Observable<Boolean>
    }
}
