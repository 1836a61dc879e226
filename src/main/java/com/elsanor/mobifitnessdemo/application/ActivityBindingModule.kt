package com.elsanor.mobifitnessdemo.application

import com.elsanor.mobifitnessdemo.activity.AuthActivity
import com.elsanor.mobifitnessdemo.activity.ClubListActivity
import com.elsanor.mobifitnessdemo.activity.EventRatingActivity
import com.elsanor.mobifitnessdemo.activity.FranchiseCountryListActivity
import com.elsanor.mobifitnessdemo.activity.LoyaltyIntroActivity
import com.elsanor.mobifitnessdemo.activity.MainActivity
import com.elsanor.mobifitnessdemo.activity.PointsHistoryActivity
import com.elsanor.mobifitnessdemo.activity.ProfileRefillActivity
import com.elsanor.mobifitnessdemo.activity.ScheduleActivity
import com.elsanor.mobifitnessdemo.activity.ShopActivity
import com.elsanor.mobifitnessdemo.activity.SplashActivity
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
    abstract fun shopActivity(): ShopActivity
}
