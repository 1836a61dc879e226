/*
 * A drawer entry parsed from franchise data; ITEM_NONE is the all-default entry with action
 * "none".
 */
package com.elsanor.mobifitnessdemo.api.models

data class NavigationItem(
    val action: String = "none",
    val title: String? = null,
    val authorizedOnly: Boolean = false
) {
    companion object {
        val ITEM_NONE = NavigationItem()
    }
}
