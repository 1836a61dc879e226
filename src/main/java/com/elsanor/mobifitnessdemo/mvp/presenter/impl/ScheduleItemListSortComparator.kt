package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemListViewModel

/** Days in calendar order. */
internal class ScheduleItemListSortComparator : Comparator<ScheduleItemListViewModel> {

    override fun compare(a: ScheduleItemListViewModel, b: ScheduleItemListViewModel): Int {
        return a.time.compareTo(b.time)
    }
}
