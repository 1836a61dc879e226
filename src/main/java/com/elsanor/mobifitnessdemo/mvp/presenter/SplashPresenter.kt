package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.SplashView
import rx.Observable

interface SplashPresenter : Presenter<SplashView> {
    /** Loads the franchise and account data the launch flow depends on. */
    fun loadData()

    /** Records one more app launch. */
    fun handleAppLaunch()

    fun needToSelectClub(): Boolean

    fun needToShowRating(): Boolean

    /** Emits once the launch data has loaded, for the quick-login step to wait on. */
    fun dataLoaded(): Observable<Boolean>
}
