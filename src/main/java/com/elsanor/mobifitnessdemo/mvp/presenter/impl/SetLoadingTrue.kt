/*
 * Marks a shopping list view model as loading by returning a copy with isLoading set and all other
 * fields kept.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel

internal object SetLoadingTrue : (ShoppingListViewModel) -> ShoppingListViewModel {
    override fun invoke(model: ShoppingListViewModel): ShoppingListViewModel {
        return model.copy(isLoading = true)
    }
}
