package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import com.elsanor.mobifitnessdemo.domain.model.entity.WorkoutSectionModel
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import com.elsanor.mobifitnessdemo.utils.prepareForSearch

/**
 * Builds a section with the workouts whose title contains the search text (already prepared with
 * prepareForSearch); null when none matches. The section is selected when every workout of the
 * group is chosen, whatever the search shows.
 */
internal class WorkoutSectionMapper(
        private val filter: ScheduleFilter,
        private val model: ScheduleFilterModel,
        private val search: String,
        private val presenter: ScheduleFilterWorkoutEditorPresenterImpl
) : (WorkoutSectionModel) -> ScheduleFilterViewModel.WorkoutSection? {

    override fun invoke(section: WorkoutSectionModel): ScheduleFilterViewModel.WorkoutSection? {
        val items = section.items
                .filter { search.isBlank() || it.title.prepareForSearch().contains(search, true) }
                .map { presenter.createWorkoutItem(it, filter) }
        if (items.isEmpty()) return null

        val selected = !model.isAllWorkoutsEnabled && section.items.all { filter.isWorkoutEnabled(it.id) }
        return ScheduleFilterViewModel.WorkoutSection(
                section.group.id.orEmpty(),
                section.group.title.orEmpty(),
                selected,
                items
        )
    }
}
