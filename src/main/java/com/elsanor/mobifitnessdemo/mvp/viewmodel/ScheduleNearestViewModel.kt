package com.elsanor.mobifitnessdemo.mvp.viewmodel

import org.joda.time.DateTime

/**
 * Nearest-schedule screen state as time groups; Item holds display-ready strings, with empty
 * titles for a missing room or change.
 */
data class ScheduleNearestViewModel(val items: List<ScheduleItemListViewModel> = emptyList()) {
    data class Item(val id: String, val time: DateTime, val workout: String, val room: String, val instructor: String, val changeTitle: String)
}
