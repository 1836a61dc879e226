/*
 * Presenter contract for a shopping list: set a parameter, expand or collapse sections, filter by
 * query, choose a customer and select a SKU.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.ShoppingListView

interface ShoppingListPresenter : Presenter<ShoppingListView> {
    fun setData(paramId: String)
    fun toggleExpandSection(sectionId: String)
    fun updateFilter(query: String)
    fun selectCustomer(customerId: String)
    fun selectSku(id: String)
}
