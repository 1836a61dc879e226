/*
 * Bundles a club's grouped workout sections, trainers, rooms and its saved schedule filter into
 * one value, so a filter screen can render everything from one emission.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.database.*

data class ScheduleFilterModel(
    val clubId: String,
    val workoutSectionList: List<WorkoutSectionModel>,
    val trainerList: List<Trainer>,
    val roomList: List<Room>,
    val filter: ScheduleFilter
) {
    // Recomputed on every read from the current filter, so it always matches the filter this model
    // holds.
    val isAllWorkoutsEnabled get() = filter.allWorkouts
}

data class WorkoutSectionModel(val group: Group, val items: List<Workout>)
