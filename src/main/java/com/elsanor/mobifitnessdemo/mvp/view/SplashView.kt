/*
 * Startup screen actions: franchise selection, moving on, or a blocking dialog.
 */
package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView

interface SplashView : MvpView {
    fun selectFranchise()

    fun launchNextActivityIfNeeded()

    fun showBlockingDialog()
}
