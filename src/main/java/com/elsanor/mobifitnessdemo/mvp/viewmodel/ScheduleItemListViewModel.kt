package com.elsanor.mobifitnessdemo.mvp.viewmodel

import org.joda.time.DateTime

/** The classes of one day; [time] is the start of that day. */
data class ScheduleItemListViewModel(
        val time: DateTime,
        val items: List<ScheduleNearestViewModel.Item>
)
