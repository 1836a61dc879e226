/*
 * Returns a copy of the shopping list view model with isLoading cleared, keeping every other field
 * of the original.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel

internal object SetLoadingFalse : (ShoppingListViewModel) -> ShoppingListViewModel {
    override fun invoke(model: ShoppingListViewModel): ShoppingListViewModel {
        return model.copy(isLoading = false)
    }
}
