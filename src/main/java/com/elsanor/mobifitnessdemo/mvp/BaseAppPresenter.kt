/*
 * Base presenter holding an optional view. attachView stores the view then calls onViewAttached;
 * detachView calls onViewDetached then clears the view, so the hooks always see it set.
 * PresenterRxObserver ignores items and completion by default and sends errors to whatever view is
 * attached at that moment.
 */
package com.elsanor.mobifitnessdemo.mvp

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import rx.Subscriber

open class BaseAppPresenter<V : MvpView>(val accountLogic: AccountLogic) : Presenter<V> {
    var view: V? = null
        protected set

    override fun attachView(view: V) {
        this.view = view
        onViewAttached()
    }

    override fun detachView() {
        onViewDetached()
        view = null
    }

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    open inner class PresenterRxObserver<T> : Subscriber<T>() {
        override fun onNext(t: T) {}

        override fun onCompleted() {}

        override fun onError(e: Throwable) {
            // An error that arrives while no view is attached is dropped.
            view?.onError(e)
        }
    }
}
