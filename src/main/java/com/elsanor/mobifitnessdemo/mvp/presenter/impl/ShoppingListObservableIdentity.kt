/*
 * Identity transform for a stream of shopping list view models. It returns the same observable,
 * only widening its type to an out-projection.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel
import rx.Observable

internal object ShoppingListObservableIdentity : (Observable<ShoppingListViewModel>) -> Observable<out ShoppingListViewModel> {
    override fun invoke(observable: Observable<ShoppingListViewModel>): Observable<out ShoppingListViewModel> {
        return observable
    }
}
