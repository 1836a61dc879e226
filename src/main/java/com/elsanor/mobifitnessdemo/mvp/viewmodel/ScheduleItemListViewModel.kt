package com.elsanor.mobifitnessdemo.mvp.viewmodel

import org.joda.time.DateTime

/**
 * One group of nearest-schedule items sharing a time, ordered by ScheduleItemListSortComparator.
 */
data class ScheduleItemListViewModel(val time: DateTime, val items: List<ScheduleNearestViewModel.Item>)
