/*
 * Login screen callbacks: available confirmation channels, each confirmation state change, and
 * successful login.
 */
package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.viewstate.AuthConfirmViewState

interface AuthTypeSelectingView : MvpView {
    fun onTypesLoaded(types: List<String>)

    fun onConfirmStateChanged(state: AuthConfirmViewState)

    fun onLoggedIn()
}
