package com.elsanor.mobifitnessdemo.application

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.FranchiseLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import com.elsanor.mobifitnessdemo.mvp.presenter.SplashPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.SplashPresenterImpl
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawableResMapper
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.PlainPresenter
import dagger.Module
import dagger.Provides

/**
 * A new presenter for each screen that is created.
 */
@Module
class PresenterModule {

    @Provides
    fun plainPresenter(accountLogic: AccountLogic) = PlainPresenter(accountLogic)

    @Provides
    fun splashPresenter(
        accountLogic: AccountLogic,
        franchiseLogic: FranchiseLogic,
        scheduleLogic: ScheduleLogic,
        accountPrefs: AccountPrefs,
        appPrefs: AppPrefs,
        clubPrefs: ClubPrefs,
        franchisePrefs: FranchisePrefs,
        drawableResMapper: DrawableResMapper
    ): SplashPresenter = SplashPresenterImpl(
        accountLogic, franchiseLogic, scheduleLogic, accountPrefs, appPrefs, clubPrefs, franchisePrefs, drawableResMapper
    )
}
