/*
 * Orders grouped schedule lists by their time, earliest first.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemListViewModel

internal class ScheduleItemListSortComparator : Comparator<ScheduleItemListViewModel> by compareBy<ScheduleItemListViewModel>({ it.time })
