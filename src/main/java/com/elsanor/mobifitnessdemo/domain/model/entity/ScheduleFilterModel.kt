package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.database.Room
import com.elsanor.mobifitnessdemo.database.Trainer

/** What the filter editors show for one club: its workout sections, trainers and rooms, and its filter. */
data class ScheduleFilterModel(
        val clubId: String = "",
        val workoutSectionList: List<WorkoutSectionModel> = emptyList(),
        val trainerList: List<Trainer> = emptyList(),
        val roomList: List<Room> = emptyList(),
        val filter: ScheduleFilter = ScheduleFilter(clubId)
) {
    val isAllWorkoutsEnabled: Boolean get() = filter.allWorkouts
}
