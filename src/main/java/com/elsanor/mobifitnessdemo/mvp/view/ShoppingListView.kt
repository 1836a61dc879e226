/*
 * Shop list screen callbacks: loaded content, opening item details by result key, finishing with
 * success, and payment success.
 */
package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel

interface ShoppingListView : MvpView {
    fun onDataLoaded(model: ShoppingListViewModel)
    fun navigateToSkuDetails(resultKey: String)
    fun finishWithSuccess()
    fun paymentSuccessful()
}
