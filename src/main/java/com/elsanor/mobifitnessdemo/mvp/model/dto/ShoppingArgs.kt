/*
 * Arguments for a shopping flow; isEmpty compares against the all-defaults instance by data-class
 * equality, so any changed field makes it non-empty.
 */
package com.elsanor.mobifitnessdemo.mvp.model.dto

data class ShoppingArgs(
    val customerId: String = "",
    val resultKey: String = "",
    val activityId: String? = null,
    val date: String? = null,
    val trainerId: String? = null,
    val prolongServiceId: String? = null,
    val onlySelect: Boolean = false,
    val finishWhenSuccess: Boolean = false
) {
    fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = ShoppingArgs()
    }
}
