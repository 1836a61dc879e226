/*
 * Maps a stored class to a nearest-schedule row, turning a missing room or change into an empty
 * title.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel

internal class ScheduleItemToItem(presenter: ScheduleNearestPresenterImpl) : (ScheduleItem) -> ScheduleNearestViewModel.Item {
    /**
     * The time is the class date converted to the current time zone.
     */
    override fun invoke(item: ScheduleItem) = ScheduleNearestViewModel.Item(
        item.id,
        item.dateInCurrentTimeZone,
        item.workout.title,
        item.room?.title.orEmpty(),
        item.trainersNames,
        item.change?.title.orEmpty()
    )
}
