/*
 * Applies one change for a whole section's workouts at once, passing every id in items to the
 * editor with one enable flag.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

internal class SetSectionWorkoutChange(
    private val editor: ScheduleFilterEditorLogicImpl.ScheduleFilterEditorImpl,
    private val enable: Boolean,
    private val items: List<String>
) : (ScheduleFilter) -> ScheduleFilter {

    override fun invoke(filter: ScheduleFilter): ScheduleFilter {
        // changeExists takes the ids as varargs, so the list is spread as an array; an empty list
        // passes no ids.
        val array = items.toTypedArray()
        val workouts = editor.changeExists(filter.workouts, enable, *array)
        return filter.copy(workouts = workouts)
    }
}
