/*
 * Returns a copy of the filter whose allTrainers flag is set to the constructor value; other
 * fields stay as they were.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

internal class SetAllTrainersChange(private val enable: Boolean) : (ScheduleFilter) -> ScheduleFilter {

    override fun invoke(filter: ScheduleFilter): ScheduleFilter {
        return filter.copy(allTrainers = enable)
    }
}
