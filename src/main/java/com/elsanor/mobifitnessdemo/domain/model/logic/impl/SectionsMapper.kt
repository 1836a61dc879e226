package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group
import com.elsanor.mobifitnessdemo.database.Workout
import com.elsanor.mobifitnessdemo.domain.model.entity.WorkoutSectionModel

/** The section of a group, holding the group's workouts from workoutMap (keyed by group id). */
internal class SectionsMapper(private val workoutMap: Map<String, List<Workout>>) : (Group) -> WorkoutSectionModel {

    override fun invoke(group: Group): WorkoutSectionModel {
        return WorkoutSectionModel(group, workoutMap[group.id.orEmpty()].orEmpty())
    }
}
