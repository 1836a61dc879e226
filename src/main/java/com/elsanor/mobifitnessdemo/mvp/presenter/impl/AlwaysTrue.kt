/*
 * Shopping list predicate that returns true for every view model, whatever its fields hold.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel

internal object AlwaysTrue : (ShoppingListViewModel) -> Boolean {
    override fun invoke(model: ShoppingListViewModel): Boolean = true
}
