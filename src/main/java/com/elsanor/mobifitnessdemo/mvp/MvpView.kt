/*
 * Base view contract; errors are ignored unless a view overrides onError.
 */
package com.elsanor.mobifitnessdemo.mvp

interface MvpView {
    fun onError(throwable: Throwable) {}
}
