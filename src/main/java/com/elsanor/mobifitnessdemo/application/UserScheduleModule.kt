package com.elsanor.mobifitnessdemo.application

import com.elsanor.mobifitnessdemo.activity.UserScheduleActivity
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.CustomerProperties
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import com.elsanor.mobifitnessdemo.mvp.presenter.UserSchedulePresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.UserSchedulePresenterImpl
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The screens of this feature and their presenters.
 */
@Module
abstract class UserScheduleModule {

    @ContributesAndroidInjector
    abstract fun userScheduleActivity(): UserScheduleActivity

    companion object {
        @Provides
        fun userSchedulePresenter(
            accountLogic: AccountLogic,
            scheduleLogic: ScheduleLogic,
            franchisePrefs: FranchisePrefs,
            customerProperties: CustomerProperties
        ): UserSchedulePresenter = UserSchedulePresenterImpl(accountLogic, scheduleLogic, franchisePrefs, customerProperties)
    }
}
