package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.database.Group
import com.elsanor.mobifitnessdemo.database.Workout

/** One workout group of a club with the club's workouts in it. */
data class WorkoutSectionModel(
        val group: Group = Group(),
        val items: List<Workout> = emptyList()
)
