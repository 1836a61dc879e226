package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import rx.Observable
import rx.functions.Func1

/**
 * Selects every workout of one section, or deselects them all when the whole section is already
 * selected, then keeps "all workouts" in step: selecting turns it off, and removing the last
 * selected workouts turns it back on.
 */
internal class WorkoutSectionUpdater(
        private val sectionId: String,
        private val presenter: ScheduleFilterWorkoutEditorPresenterImpl
) : Func1<ScheduleFilterModel, Observable<Boolean>> {

    override fun call(model: ScheduleFilterModel): Observable<Boolean> {
        val section = model.workoutSectionList.firstOrNull { it.group.id.orEmpty() == sectionId }
                ?: return Observable.just(false)
        val ids = section.items.map { it.id }
        val filter = model.filter
        val newValue = filter.allWorkouts || !ids.all { filter.isWorkoutEnabled(it) }

        val editor = presenter.scheduleFilterEditorLogic.getEditor(model.clubId)
        return editor.setSectionWorkouts(ids, newValue)
                .flatMap {
                    when {
                        newValue -> editor.setAllWorkouts(false)
                        filter.workouts.all { ids.contains(it) } -> editor.setAllWorkouts(true)
                        else -> Observable.just(true)
                    }
                }
    }
}
