/*
 * Registers each activity with Dagger Android. Every @ContributesAndroidInjector method makes
 * Dagger generate a subcomponent that injects that activity's @Inject members. An activity not
 * listed here can't be injected, so a new injected screen needs its own entry. The return type
 * decides which class is covered.
 */
package com.elsanor.mobifitnessdemo.application

import com.elsanor.mobifitnessdemo.activity.*
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBindingModule {
    @ContributesAndroidInjector
    abstract fun splashActivity(): SplashActivity

    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun loyaltyIntroActivity(): LoyaltyIntroActivity

    @ContributesAndroidInjector
    abstract fun profileRefillActivity(): ProfileRefillActivity

    @ContributesAndroidInjector
    abstract fun eventRatingActivity(): EventRatingActivity

    @ContributesAndroidInjector
    abstract fun pointsHistoryActivity(): PointsHistoryActivity

    @ContributesAndroidInjector
    abstract fun clubListActivity(): ClubListActivity

    @ContributesAndroidInjector
    abstract fun franchiseCountryListActivity(): FranchiseCountryListActivity

    @ContributesAndroidInjector
    abstract fun authActivity(): AuthActivity

    @ContributesAndroidInjector
    abstract fun scheduleActivity(): ScheduleActivity

    @ContributesAndroidInjector
    abstract fun scheduleFilterActivity(): ScheduleFilterActivity

    @ContributesAndroidInjector
    abstract fun scheduleItemActivity(): ScheduleItemActivity

    @ContributesAndroidInjector
    abstract fun shopActivity(): ShopActivity

    @ContributesAndroidInjector
    abstract fun skuDetailsActivity(): SkuDetailsActivity

    /**
     * Gives UserScheduleActivity the injector that fills its mvpPresenter setter.
     */
    @ContributesAndroidInjector
    abstract fun userScheduleActivity(): UserScheduleActivity
}
