/*
 * Emits each view model it receives into the given BehaviorSubject. The subject keeps it as the
 * latest value for later subscribers.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel
import rx.subjects.BehaviorSubject

internal class PushToSubject(private val subject: BehaviorSubject<ShoppingListViewModel>) : (ShoppingListViewModel) -> Unit {
    override fun invoke(model: ShoppingListViewModel) {
        subject.onNext(model)
    }
}
