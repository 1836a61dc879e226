/*
 * Minimal presenter contract for attaching and detaching one typed view.
 */
package com.elsanor.mobifitnessdemo.mvp

interface Presenter<V : MvpView> {
    fun attachView(view: V)

    fun detachView()
}
