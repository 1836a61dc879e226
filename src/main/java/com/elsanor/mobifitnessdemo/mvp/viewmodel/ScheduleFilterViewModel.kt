/*
 * Groups the immutable states of the schedule filter screens for rooms, trainers and workouts;
 * each state defaults to all selected with an empty list.
 */
package com.elsanor.mobifitnessdemo.mvp.viewmodel

object ScheduleFilterViewModel {
    data class RoomState(val allRooms: Boolean = true, val roomList: List<RoomItem> = emptyList(), val selectedCount: Int = 0)

    data class RoomItem(val id: String, val title: String, val selected: Boolean)

    data class TrainersState(val allTrainers: Boolean = true, val trainerList: List<TrainerItem> = emptyList(), val trainersCount: Int = 0)

    data class TrainerItem(val id: String, val name: String, val selected: Boolean)

    data class WorkoutsState(val allWorkouts: Boolean = true, val sections: List<WorkoutSection> = emptyList(), val workoutsCount: Int = 0)

    /**
     * selected is computed by WorkoutSectionMapper from the filter over the whole group, not from
     * the items shown.
     */
    data class WorkoutSection(val id: String, val title: String, val selected: Boolean, val items: List<WorkoutItem>)

    data class WorkoutItem(val id: String, val name: String, val selected: Boolean, val color: String)
}
