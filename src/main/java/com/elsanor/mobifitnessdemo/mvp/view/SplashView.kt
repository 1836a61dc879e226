package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView

interface SplashView : MvpView {
    fun selectFranchise()

    fun launchNextActivityIfNeeded()

    /** Tells the user the application is disabled for the franchise; the flow stops there. */
    fun showBlockingDialog()
}
