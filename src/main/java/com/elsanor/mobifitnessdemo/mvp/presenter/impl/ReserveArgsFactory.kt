/*
 * Builds group-reservation arguments from a schedule item, adding the comment and customer id
 * fixed at construction; it is a function type, so it can be passed where a mapping is expected.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.model.dto.ClubReserveArgs

internal class ReserveArgsFactory(
        private val comment: String?,
        private val customerId: String?
) : (ScheduleItem) -> ClubReserveArgs {
    override fun invoke(scheduleItem: ScheduleItem): ClubReserveArgs {
        // A schedule item without a club falls back to club id 0. The trainer is the first of the
        // item's trainers, or null when it has none.
        val club = scheduleItem.club?.id ?: 0L
        return ClubReserveArgs.group(
                clubId = club,
                scheduleId = scheduleItem.id,
                workoutId = scheduleItem.workout.id,
                date = scheduleItem.realDate,
                trainerId = scheduleItem.trainers?.firstOrNull()?.id,
                comment = comment,
                customerId = customerId
        )
    }
}
