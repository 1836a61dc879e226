package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel

/** One schedule row; its time is in the device time zone so rows group by local day. */
internal class ScheduleItemToItem(
        private val presenter: ScheduleNearestPresenterImpl
) : (ScheduleItem) -> ScheduleNearestViewModel.Item {

    override fun invoke(item: ScheduleItem): ScheduleNearestViewModel.Item {
        return ScheduleNearestViewModel.Item(
                id = item.id,
                time = item.dateInCurrentTimeZone,
                duration = item.duration,
                color = item.workout.color,
                workout = item.workout.title,
                room = item.room?.title.orEmpty(),
                instructor = item.trainersNames,
                availableSlots = item.availableSlots,
                changeTitle = item.change?.title.orEmpty(),
                isCancelled = item.change?.type == ScheduleChangeType.CANCELLED,
                canBook = presenter.isBookable(item)
        )
    }
}
