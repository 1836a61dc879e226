package com.elsanor.mobifitnessdemo.mvp.viewmodel

import org.joda.time.DateTime

/** The club's upcoming classes that pass its filter, one [ScheduleItemListViewModel] per day. */
data class ScheduleNearestViewModel(
        val items: List<ScheduleItemListViewModel> = emptyList(),
        val isLoading: Boolean = false,
        val clubId: String = ""
) {
    data class Item(
            val id: String,
            val time: DateTime,
            val duration: Int,
            val color: String,
            val workout: String,
            val room: String,
            val instructor: String,
            val availableSlots: Int,
            val changeTitle: String,
            val isCancelled: Boolean,
            val canBook: Boolean
    )
}
