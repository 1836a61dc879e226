/*
 * Moves a shopping list view model to a new club and customer, either of which may be null. It
 * empties the item list so no items from the earlier selection remain.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel

internal class UpdateClubAndCustomer(private val clubId: String?, private val customerId: String?) : ((ShoppingListViewModel) -> ShoppingListViewModel) {
    override fun invoke(model: ShoppingListViewModel): ShoppingListViewModel {
        return model.copy(clubId = clubId, selectedCustomerId = customerId, viewModelList = emptyList())
    }
}
