package com.elsanor.mobifitnessdemo.mvp.model.dto

import org.joda.time.DateTime

/**
 * The body of a booking request. [customerId] is null when the owner books for himself; [type] is
 * [TYPE_GROUP] for a place in a scheduled group class.
 */
data class ClubReserveArgs(
        val type: String = TYPE_GROUP,
        val clubId: Long = 0,
        val scheduleId: String = "",
        val workoutId: String = "",
        val date: DateTime? = null,
        val trainerId: String? = null,
        val comment: String? = null,
        val customerId: String? = null
) {
    companion object {
        const val TYPE_GROUP = "group"

        fun group(
                clubId: Long,
                scheduleId: String,
                workoutId: String,
                date: DateTime,
                trainerId: String?,
                comment: String?,
                customerId: String?
        ): ClubReserveArgs = ClubReserveArgs(
                type = TYPE_GROUP,
                clubId = clubId,
                scheduleId = scheduleId,
                workoutId = workoutId,
                date = date,
                trainerId = trainerId,
                comment = comment?.takeIf { it.isNotBlank() },
                customerId = customerId?.takeIf { it.isNotBlank() }
        )
    }
}
