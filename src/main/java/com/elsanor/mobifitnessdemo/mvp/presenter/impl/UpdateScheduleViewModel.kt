/*
 * Replaces the schedule of a nearest-schedule view model with the given items. The items are
 * converted through the presenter, grouped into one list per day, and the day lists are ordered by
 * their comparator.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemListViewModel
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel

internal class UpdateScheduleViewModel(private val items: List<ScheduleItem>,
                                       private val presenter: ScheduleNearestPresenterImpl) : (ScheduleNearestViewModel) -> ScheduleNearestViewModel {
    /**
     * Items at 09:00 and 18:30 on the same day share that day's midnight key, so they end up in
     * one list.
     */
    override fun invoke(model: ScheduleNearestViewModel): ScheduleNearestViewModel {
        // One list view model per day, holding that day's items in sorted order
        val scheduleItemViewModels = items.asSequence()
                .map(ScheduleItemToItem(presenter))
                .sortedWith(ScheduleItemSortComparator())
                .groupBy { it.time.withTimeAtStartOfDay() }
                .filterValues { it.isNotEmpty() }.asSequence()
                .map { (time, dayItems) ->
                    ScheduleItemListViewModel(time = time, items = dayItems)
                }.sortedWith(ScheduleItemListSortComparator())
        // The day lists are materialised here, and only items is replaced in the copy.
        return model.copy(items = scheduleItemViewModels.toList())
    }
}
