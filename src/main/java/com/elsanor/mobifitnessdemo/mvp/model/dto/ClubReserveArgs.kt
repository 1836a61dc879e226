/*
 * Arguments for a reservation request; every instance carries type "group", and group builds one
 * from the same parameters in the same order.
 */
package com.elsanor.mobifitnessdemo.mvp.model.dto

import org.joda.time.DateTime

class ClubReserveArgs(
    val clubId: Long,
    val scheduleId: String,
    val workoutId: String,
    val date: DateTime,
    val trainerId: String?,
    val comment: String?,
    val customerId: String?
) {
    /**
     * Not a constructor parameter, so it cannot be set to anything else.
     */
    val type = "group"

    companion object {
        fun group(clubId: Long, scheduleId: String, workoutId: String, date: DateTime, trainerId: String?, comment: String?, customerId: String?) =
            ClubReserveArgs(clubId, scheduleId, workoutId, date, trainerId, comment, customerId)
    }
}
