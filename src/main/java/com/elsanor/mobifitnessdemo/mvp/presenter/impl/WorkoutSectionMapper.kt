/*
 * Turns a workout group into a filter-screen section that holds only the workouts whose prepared
 * titles contain the search text, case-insensitively. It returns null when none match, so the
 * caller can drop the section.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.*
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import com.elsanor.mobifitnessdemo.utils.prepareForSearch

internal class WorkoutSectionMapper(
    private val filter: ScheduleFilter,
    private val model: ScheduleFilterModel,
    private val search: String,
    private val presenter: ScheduleFilterWorkoutEditorPresenterImpl
) : (WorkoutSectionModel) -> ScheduleFilterViewModel.WorkoutSection? {
    override fun invoke(section: WorkoutSectionModel): ScheduleFilterViewModel.WorkoutSection? {
        val items = section.items
            .filter { it.title.prepareForSearch().contains(search, true) }
            .map { presenter.createWorkoutItem(it, filter) }
        // The section shows as selected only when the all-workouts switch is off and every workout
        // in it is enabled, including workouts hidden by the search.
        val selected = !model.isAllWorkoutsEnabled && section.items.all { filter.isWorkoutEnabled(it.id) }
        return if (items.isEmpty()) null else ScheduleFilterViewModel.WorkoutSection(section.group.id.orEmpty(), section.group.title.orEmpty(), selected, items)
    }
}
