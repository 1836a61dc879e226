package com.elsanor.mobifitnessdemo.mvp.model.dto

/**
 * Arguments of the shopping list screen. [date] is an ISO-8601 string; [resultKey] names the
 * ResultStorage key that receives a [ShoppingResult] when [onlySelect] or [finishWhenSuccess].
 */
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
    /** True when the screen was opened without arguments. */
    fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ShoppingArgs()
    }
}
