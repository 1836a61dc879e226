package com.elsanor.mobifitnessdemo.mvp.viewmodel

import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType
import org.joda.time.DateTime

/**
 * [groupedItems] is the flat list the view shows: per day a [Section], its [Item]s and a
 * [SectionFooter]; waiting-list days follow a [WaitingListLabel].
 */
data class MyScheduleViewModel(
        val isLoading: Boolean = false,
        val selectedCustomerId: String = "",
        val groupedItems: List<GroupedItem> = emptyList(),
        val customers: List<CustomerInfo> = emptyList()
) {
    data class CustomerInfo(
            val id: String,
            val name: String,
            val relationship: String?,
            val isOwner: Boolean = false
    )

    interface GroupedItem

    class WaitingListLabel : GroupedItem {
        override fun equals(other: Any?): Boolean = other is WaitingListLabel

        override fun hashCode(): Int = WaitingListLabel::class.hashCode()

        override fun toString(): String = "WaitingListLabel"
    }

    data class Section(val header: String) : GroupedItem

    class SectionFooter : GroupedItem {
        override fun equals(other: Any?): Boolean = other is SectionFooter

        override fun hashCode(): Int = SectionFooter::class.hashCode()

        override fun toString(): String = "SectionFooter"
    }

    data class Item(
            val id: String = "",
            val color: String = "",
            val time: DateTime = DateTime(0),
            val duration: Int = 0,
            val workout: String = "",
            val club: String = "",
            val room: String = "",
            val instructor: String = "",
            val change: Change = Change(),
            val isNew: Boolean = false,
            val isCommercial: Boolean = false,
            val isFirstFree: Boolean = false,
            val isPreEntry: Boolean = false,
            val canBook: Boolean = false,
            val isFamilyVisible: Boolean = false
    ) : GroupedItem

    /** [isVisible] is false when there is no change or it is a silent one. */
    data class Change(
            val title: String = "",
            val type: ScheduleChangeType = ScheduleChangeType.UNKNOWN,
            val isVisible: Boolean = false
    )

    companion object {
        val EMPTY = MyScheduleViewModel()
    }
}
