/*
 * Immutable state of a shop list screen, covering customer choice, expanded sections, search
 * filter and money format.
 */
package com.elsanor.mobifitnessdemo.mvp.viewmodel

import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat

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
    /**
     * Checks only the sections, so a section with no items still makes the model non-empty.
     */
    fun isEmpty() = viewModelList.isEmpty()

    data class Section(val id: String, val title: String, val isTypeTitle: Boolean, val items: List<Item> = emptyList())

    data class Item(val id: String, val title: String, val isPriceFrom: Boolean, val price: Double)

    companion object {
        // Shared default instance used as the initial state.
        val EMPTY = ShoppingListViewModel()
    }
}
