/*
 * Toggles every workout in one filter section at once, then recomputes the all-workouts switch.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import rx.Observable
import rx.functions.Func1

internal class WorkoutSectionUpdater(
    private val sectionId: String,
    private val presenter: ScheduleFilterWorkoutEditorPresenterImpl
) : Func1<ScheduleFilterModel, Observable<Boolean>> {
    override fun call(model: ScheduleFilterModel): Observable<Boolean> {
        val ids = model.workoutSectionList.first { it.group.id == sectionId }.items.map { it.id }
        val filter = model.filter
        // Enables the section when all-workouts is on or any of its workouts is off; otherwise
        // disables it.
        val newValue = filter.allWorkouts || !ids.all { filter.isWorkoutEnabled(it) }
        val editor = presenter.scheduleFilterEditorLogic.getEditor(model.clubId)
        return editor.setSectionWorkouts(ids, newValue).flatMap {
            // All-workouts turns on only when the section is being cleared and every enabled
            // workout belonged to it.
            editor.setAllWorkouts(!newValue && filter.workouts.all { it in ids })
        }
    }
}
