package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel

/**
 * Orders nearest-schedule items by time, then by workout title for items at the same time.
 */
internal class ScheduleItemSortComparator : Comparator<ScheduleNearestViewModel.Item> by compareBy<ScheduleNearestViewModel.Item>({ it.time }, { it.workout })
