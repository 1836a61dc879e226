/*
 * One schedule entry as the API returns it: club, workout, times, room, trainers and display
 * flags. Two derived properties adapt it for display and filtering.
 */
package com.elsanor.mobifitnessdemo.database

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class ScheduleItem(
    val id: String = "",
    val club: Club = Club(),
    val workout: Workout = Workout(),
    val realDate: DateTime = DateTime(0),
    val realEndTime: DateTime = DateTime(0),
    val duration: Int = 0,
    val room: Room? = null,
    val trainers: List<Trainer>? = null,
    val change: ScheduleChange? = null,
    val isNew: Boolean = false,
    val isCommercial: Boolean = false,
    val isFirstFree: Boolean = false,
    val isPreEntry: Boolean = false,
    val availableSlots: Int = 0
) {
    /**
     * The same instant in the device's default zone, so hourOfDay gives local time;
     * ScheduleFilter.matches uses it.
     */
    val dateInCurrentTimeZone: DateTime get() = realDate.withZone(DateTimeZone.getDefault())

    /**
     * A null list or null names are skipped: trainers named A, null and B give "A, B", and no
     * trainers gives an empty string.
     */
    val trainersNames: String get() = trainers.orEmpty().mapNotNull { it.name }.joinToString(", ")
}
