package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.database.ScheduleItem

/**
 * The schedule filter of one club. A list of ids only restricts the schedule while its "all" flag
 * is off. Day interval ids: [MORNING] (before 12:00), [DAY] (12:00 to 17:00), [EVENING] (from
 * 17:00), by the class's start in the device time zone; an empty list lets every time through.
 */
data class ScheduleFilter(
        val clubId: String = "",
        val allRooms: Boolean = true,
        val allTrainers: Boolean = true,
        val allWorkouts: Boolean = true,
        val availableSlots: Boolean = false,
        val rooms: List<String> = emptyList(),
        val trainers: List<String> = emptyList(),
        val workouts: List<String> = emptyList(),
        val dayIntervals: List<Int> = emptyList()
) {
    fun isTrainerEnabled(id: String?): Boolean = id != null && trainers.contains(id)

    fun isWorkoutEnabled(id: String): Boolean = workouts.contains(id)

    fun matches(item: ScheduleItem): Boolean {
        if (!allRooms && !rooms.contains(item.room?.id)) return false
        if (!allTrainers && item.trainers.orEmpty().none { isTrainerEnabled(it.id) }) return false
        if (!allWorkouts && !isWorkoutEnabled(item.workout.id)) return false
        if (availableSlots && item.availableSlots <= 0) return false
        return dayIntervals.isEmpty() || dayIntervals.contains(dayIntervalOf(item))
    }

    private fun dayIntervalOf(item: ScheduleItem): Int {
        val hour = item.dateInCurrentTimeZone.hourOfDay
        return when {
            hour < 12 -> MORNING
            hour < 17 -> DAY
            else -> EVENING
        }
    }

    companion object {
        const val MORNING = 0
        const val DAY = 1
        const val EVENING = 2
    }
}
