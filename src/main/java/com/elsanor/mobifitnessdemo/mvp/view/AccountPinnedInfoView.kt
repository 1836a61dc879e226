/*
 * View contract that receives each new pinned account info state to render.
 */
package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.viewstate.AccountPinnedInfoViewState

interface AccountPinnedInfoView : MvpView {
    fun onStateChanged(state: AccountPinnedInfoViewState)
}
