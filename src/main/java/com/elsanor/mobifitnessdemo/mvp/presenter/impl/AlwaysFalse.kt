/*
 * Predicate over errors that answers false for every throwable it receives.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

internal object AlwaysFalse : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean = false
}
