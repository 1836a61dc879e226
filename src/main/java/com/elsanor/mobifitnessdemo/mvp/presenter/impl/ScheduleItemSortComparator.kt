package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel

/** Rows by start time, then by workout title. */
internal class ScheduleItemSortComparator : Comparator<ScheduleNearestViewModel.Item> {

    override fun compare(a: ScheduleNearestViewModel.Item, b: ScheduleNearestViewModel.Item): Int {
        val byTime = a.time.compareTo(b.time)
        return if (byTime != 0) byTime else a.workout.compareTo(b.workout)
    }
}
