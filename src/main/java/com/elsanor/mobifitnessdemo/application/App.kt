/*
 * Application class that builds the Dagger graph at startup and returns its activity injector. It
 * also exposes PointsLogic for code that holds only a Context.
 */
package com.elsanor.mobifitnessdemo.application

import android.app.Application
import com.elsanor.mobifitnessdemo.domain.model.logic.PointsLogic
import com.elsanor.mobifitnessdemo.utils.Prefs
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class App : Application(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var pointsLogic: PointsLogic

    override fun onCreate() {
        super.onCreate()
        // Runs before the graph is built, so anything created during injection already sees Prefs
        // initialised.
        Prefs.init(this)
        // Fills androidInjector and pointsLogic; both are lateinit and throw if read before this
        // line.
        DaggerAppComponent.factory().create(this).inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
