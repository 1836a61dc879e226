/*
 * Toggles one workout in a club's schedule filter, then recomputes the all-workouts switch.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import rx.Observable
import rx.functions.Func1

internal class WorkoutUpdater(
    private val id: String,
    private val presenter: ScheduleFilterWorkoutEditorPresenterImpl
) : Func1<ScheduleFilterModel, Observable<Boolean>> {
    override fun call(model: ScheduleFilterModel): Observable<Boolean> {
        val filter = model.filter
        val newValue = filter.allWorkouts || !filter.isWorkoutEnabled(id)
        val editor = presenter.scheduleFilterEditorLogic.getEditor(model.clubId)
        return editor.setWorkout(id, newValue).flatMap {
            // All-workouts turns on only when this workout is being switched off and no other
            // workout was enabled.
            editor.setAllWorkouts(!newValue && filter.workouts.all { it == id })
        }
    }
}
