/*
 * Returns a copy of the filter whose availableSlots flag is set to the constructor value; every
 * other field stays as it was.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

internal class SetAvailableSlotsChange(private val enable: Boolean) : (ScheduleFilter) -> ScheduleFilter {

    override fun invoke(filter: ScheduleFilter): ScheduleFilter {
        return filter.copy(availableSlots = enable)
    }
}
