/*
 * Builds the schedule filter model for one club from trainer, workout and room lists and the
 * current filter. Trainers, rooms and the filter are passed on unchanged. Workouts become a list
 * of sections, one for each group that survives the distinct step. The sections are sorted by
 * position, then title, and each is built with access to every workout grouped by group id.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Room
import com.elsanor.mobifitnessdemo.database.Trainer
import com.elsanor.mobifitnessdemo.database.Workout
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel

import kotlin.comparisons.compareBy
import kotlin.sequences.distinctBy
import kotlin.sequences.map
import kotlin.sequences.mapNotNull
import kotlin.sequences.sortedWith
import kotlin.sequences.toList

internal class CreateFilterModel(private val clubId: String) : (
    List<Trainer>,
    List<Workout>,
    List<Room>,
    ScheduleFilter
) -> ScheduleFilterModel {

    override fun invoke(
        trainers: List<Trainer>,
        workouts: List<Workout>,
        rooms: List<Room>,
        filter: ScheduleFilter
    ): ScheduleFilterModel {
        // Workouts keyed by group id; workouts without a group go under ""
        val workoutMap = workouts.groupBy { workout -> workout.group?.id.orEmpty() }
        // Workouts with a null group are dropped by mapNotNull, so they get no section, though
        // workoutMap still holds them under the empty key. Duplicates are removed before sorting,
        // so e.g. three workouts in one group yield one section.
        val sections = workouts.asSequence()
            .mapNotNull(WorkoutGroupSelector)
            .distinctBy(SectionsDistinctKey)
            .sortedWith(compareBy(SectionsPositionSortKey, SectionsTitleSortKey))
            .map(SectionsMapper(workoutMap))
            .toList()
        // clubId comes from the constructor, not from the input lists.
        return ScheduleFilterModel(
            clubId = clubId,
            workoutSectionList = sections,
            trainerList = trainers,
            roomList = rooms,
            filter = filter
        )
    }
}
