package com.elsanor.mobifitnessdemo.mvp.viewmodel

import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat

/**
 * [viewModelList] holds the sections shown: a type title section followed by its nomenclature
 * sections. [selectedCustomerId] is "" for the account owner.
 */
data class ShoppingListViewModel(
        val isLoading: Boolean = false,
        val clubId: String? = null,
        val selectedCustomerId: String? = "",
        val expandedSections: Set<String> = emptySet(),
        val filter: String = "",
        val isCustomerPaymentWarningVisible: Boolean = false,
        val customers: List<CustomerListItemViewModel> = emptyList(),
        val viewModelList: List<Section> = emptyList(),
        val isSearchDisabled: Boolean = true,
        val moneyFormat: MoneyFormat? = null
) {
    /** True while no sections are loaded. */
    fun isEmpty(): Boolean = viewModelList.isEmpty()

    data class Section(
            val id: String = "",
            val title: String = "",
            val isTypeTitle: Boolean = false,
            val items: List<Item> = emptyList()
    )

    /** [isPriceFrom] means [price] is the lowest of several price types. */
    data class Item(
            val id: String = "",
            val title: String = "",
            val isPriceFrom: Boolean = false,
            val price: Double = 0.0
    )

    companion object {
        val EMPTY = ShoppingListViewModel()
    }
}
