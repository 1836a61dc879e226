/*
 * Turns a group into a section with its workouts, looked up in a prebuilt map by group id; a null
 * id uses the empty key and a missing entry gives an empty list.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group
import com.elsanor.mobifitnessdemo.database.Workout
import com.elsanor.mobifitnessdemo.domain.model.entity.WorkoutSectionModel

internal class SectionsMapper(private val workoutMap: Map<String, List<Workout>>) : (Group) -> WorkoutSectionModel {
    override fun invoke(group: Group) = WorkoutSectionModel(group, workoutMap[group.id.orEmpty()].orEmpty())
}
