/*
 * Contract for the startup screen's presenter: loading data, launch handling, club and rating
 * checks, and a load-finished signal.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.SplashView
import rx.Observable

interface SplashPresenter : Presenter<SplashView> {
    fun loadData()
    fun handleAppLaunch()
    fun needToSelectClub(): Boolean
    fun needToShowRating(): Boolean
    fun dataLoaded(): Observable<Boolean>
}
