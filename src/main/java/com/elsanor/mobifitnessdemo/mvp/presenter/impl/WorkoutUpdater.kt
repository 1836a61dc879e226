package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import rx.Observable
import rx.functions.Func1

/**
 * Toggles one workout from its state in the model, then keeps "all workouts" in step: selecting
 * turns it off, and removing the only selected workout turns it back on. An Rx Func1 rather than a
 * Kotlin function type: Kotlin 2 does not SAM-convert an instance of a class to the Func1 that
 * flatMap takes.
 */
internal class WorkoutUpdater(
        private val id: String,
        private val presenter: ScheduleFilterWorkoutEditorPresenterImpl
) : Func1<ScheduleFilterModel, Observable<Boolean>> {

    override fun call(model: ScheduleFilterModel): Observable<Boolean> {
        val filter = model.filter
        val newValue = filter.allWorkouts || !filter.isWorkoutEnabled(id)

        val editor = presenter.scheduleFilterEditorLogic.getEditor(model.clubId)
        return editor.setWorkout(id, newValue)
                .flatMap {
                    when {
                        newValue -> editor.setAllWorkouts(false)
                        filter.workouts.all { it == id } -> editor.setAllWorkouts(true)
                        else -> Observable.just(true)
                    }
                }
    }
}
