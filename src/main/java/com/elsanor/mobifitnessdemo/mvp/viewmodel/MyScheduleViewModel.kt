/*
 * Immutable state of a personal schedule screen: a loading flag, the selected customer, the
 * customers to choose from and a flat list of rows. All rows share the GroupedItem marker, so
 * section headers, footers, a waiting-list label and class items can sit in one list.
 */
package com.elsanor.mobifitnessdemo.mvp.viewmodel

import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType
import org.joda.time.DateTime

data class MyScheduleViewModel(
    val isLoading: Boolean = false,
    val selectedCustomerId: String = "",
    val groupedItems: List<GroupedItem> = emptyList(),
    private val customers: List<CustomerInfo> = emptyList()
) {
    /**
     * Read-only access to the private customers list, which copy() still carries over.
     */
    val customerList: List<CustomerInfo> get() = customers

    data class CustomerInfo(val id: String, val name: String, val relationship: String?, val isOwner: Boolean = false)

    interface GroupedItem

    class WaitingListLabel : GroupedItem

    data class Section(val header: String) : GroupedItem

    class SectionFooter : GroupedItem

    data class Item(
        val id: String,
        val color: String,
        val time: DateTime,
        val duration: Int,
        val workout: String,
        val club: String,
        val room: String,
        val instructor: String,
        val change: Change,
        val isNew: Boolean,
        val isCommercial: Boolean,
        val isFirstFree: Boolean,
        val isPreEntry: Boolean,
        val canBook: Boolean,
        val isFamilyVisible: Boolean
    ) : GroupedItem

    data class Change(val title: String, val type: ScheduleChangeType, val isVisible: Boolean)

    companion object {
        /**
         * Shared default instance used as the initial state.
         */
        val EMPTY = MyScheduleViewModel()
    }
}
