/*
 * Applies one day-interval change to a filter: the editor's changeExists gets the current
 * dayIntervals, the enable flag and the interval id.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

internal class SetDayIntervalChange(
    private val editor: ScheduleFilterEditorLogicImpl.ScheduleFilterEditorImpl,
    private val enable: Boolean,
    private val intervalId: Int
) : (ScheduleFilter) -> ScheduleFilter {

    override fun invoke(filter: ScheduleFilter): ScheduleFilter {
        // Only dayIntervals is replaced in the returned copy; the input filter is left as is.
        val items = editor.changeExists(filter.dayIntervals, enable, intervalId)
        return filter.copy(dayIntervals = items)
    }
}
