/*
 * The singleton Dagger component for the app. It combines the Android support injection module
 * with the app and activity-binding modules, and its factory takes the App that it then injects.
 */
package com.elsanor.mobifitnessdemo.application

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, ActivityBindingModule::class])
interface AppComponent : AndroidInjector<App> {
    @Component.Factory
    interface Factory : AndroidInjector.Factory<App>
}
