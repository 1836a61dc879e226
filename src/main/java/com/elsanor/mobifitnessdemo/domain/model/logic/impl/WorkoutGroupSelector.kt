/*
 * Maps a workout to its group, or null when it has none, for use with mapNotNull.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group
import com.elsanor.mobifitnessdemo.database.Workout

internal object WorkoutGroupSelector : (Workout) -> Group? {

    override fun invoke(workout: Workout): Group? {
        return workout.group
    }
}
