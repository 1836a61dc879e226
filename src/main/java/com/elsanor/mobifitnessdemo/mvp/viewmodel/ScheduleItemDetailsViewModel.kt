/*
 * State of the class detail screen: Data is recomputed by the detail presenter on each change,
 * while isReserving is raised around a reservation request.
 */
package com.elsanor.mobifitnessdemo.mvp.viewmodel

data class ScheduleItemDetailsViewModel(val data: Data = Data(), val isReserving: Boolean = false) {
    data class Data(
        val customerId: String = "",
        val customers: List<Customer> = emptyList(),
        val isBooked: Boolean = false,
        val canBook: Boolean = false
    )

    data class Customer(val id: String, val name: String, val relationship: String?, val isSelected: Boolean = false)
}
