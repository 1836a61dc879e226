/*
 * A filter over one club's schedule items. Each "all" flag switches off its id list, and matches
 * checks an item against every active criterion.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.database.ScheduleItem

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
    fun isTrainerEnabled(id: String?) = trainers.contains(id)

    fun isWorkoutEnabled(id: String) = workouts.contains(id)

    fun matches(item: ScheduleItem): Boolean {
        val hour = item.dateInCurrentTimeZone.hourOfDay
        // The local hour picks a day interval: before 12 gives 0, 12 to 16 gives 1, and 17 or
        // later gives 2. For example, 16:59 gives 1 and 17:00 gives 2.
        val interval = if (hour < 12) 0 else if (hour < 17) 1 else 2
        // Every active criterion must pass: the room must be listed, at least one trainer must be
        // listed (so an item with no trainers fails), the workout must be listed, and free slots
        // must be above zero. An empty dayIntervals accepts any time of day.
        return (allRooms || rooms.contains(item.room?.id))
            && (allTrainers || item.trainers.orEmpty().any { isTrainerEnabled(it.id) })
            && (allWorkouts || isWorkoutEnabled(item.workout.id))
            && (!availableSlots || item.availableSlots > 0)
            && (dayIntervals.isEmpty() || dayIntervals.contains(interval))
    }
}
