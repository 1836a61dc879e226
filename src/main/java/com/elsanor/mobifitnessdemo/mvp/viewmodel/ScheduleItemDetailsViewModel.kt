package com.elsanor.mobifitnessdemo.mvp.viewmodel

import org.joda.time.DateTime

/** One class as the details screen shows it, for the customer chosen in the picker. */
data class ScheduleItemDetailsViewModel(
        val data: Data = Data(),
        val isReserving: Boolean = false
) {
    /**
     * [customerId] is "" for the account owner. [isBooked] says the chosen customer already holds
     * a place (or a waiting-list place) in this class; [canBook] is false for past, cancelled, full
     * or already booked classes.
     */
    data class Data(
            val customerId: String = "",
            val customers: List<Customer> = emptyList(),
            val workout: String = "",
            val color: String = "",
            val time: DateTime = DateTime(0),
            val endTime: DateTime = DateTime(0),
            val duration: Int = 0,
            val club: String = "",
            val room: String = "",
            val instructor: String = "",
            val availableSlots: Int = 0,
            val changeTitle: String = "",
            val isCancelled: Boolean = false,
            val isPast: Boolean = false,
            val isBooked: Boolean = false,
            val canBook: Boolean = false
    )

    data class Customer(val id: String, val name: String, val relationship: String?, val isSelected: Boolean)
}
