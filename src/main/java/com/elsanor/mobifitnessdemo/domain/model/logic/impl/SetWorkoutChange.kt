/*
 * Applies one workout change to a filter: the editor's changeExists gets the current workouts, the
 * enable flag and a single id.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

internal class SetWorkoutChange(
    private val editor: ScheduleFilterEditorLogicImpl.ScheduleFilterEditorImpl,
    private val enable: Boolean,
    private val id: String
) : (ScheduleFilter) -> ScheduleFilter {

    override fun invoke(filter: ScheduleFilter): ScheduleFilter {
        // Only workouts is replaced in the returned copy; the input filter is left as is.
        val items = editor.changeExists(filter.workouts, enable, id)
        return filter.copy(workouts = items)
    }
}
