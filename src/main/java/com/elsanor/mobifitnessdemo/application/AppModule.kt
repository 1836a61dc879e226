/*
 * Wires interfaces to implementations for the Dagger graph. The @Binds methods map an interface to
 * a class Dagger can already build, with the scope taken from that class. The companion's
 * @Provides methods build objects by hand. Preferences and ApiService come from ApiFactory as
 * singletons. The presenters in the companion have no scope, so each injection calls the method
 * again.
 */
package com.elsanor.mobifitnessdemo.application

import android.content.Context
import android.content.SharedPreferences
import com.elsanor.mobifitnessdemo.api.ApiFactory
import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.datasource.ArgsStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ArgsStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ResultStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.*
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.*
import com.elsanor.mobifitnessdemo.domain.model.preferences.CustomerProperties
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import com.elsanor.mobifitnessdemo.mvp.pinnable.PinnableInfoSender
import com.elsanor.mobifitnessdemo.mvp.pinnable.PinnableInfoSenderImpl
import com.elsanor.mobifitnessdemo.mvp.presenter.*
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.*
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawableResMapper
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawableResMapperImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The app-wide objects (classes with an @Inject constructor need no entry) and the presenters of
 * the first commit's presenter classes; each screen gets a new presenter.
 */
@Module
abstract class AppModule {
    /**
     * Anyone asking for Context receives the App instance, so injected objects hold the
     * application context, not an activity.
     */
    @Binds
    abstract fun context(app: App): Context

    @Binds
    abstract fun accountLogic(impl: AccountLogicImpl): AccountLogic

    @Binds
    abstract fun authLogic(impl: AuthLogicImpl): AuthLogic

    @Binds
    abstract fun franchiseLogic(impl: FranchiseLogicImpl): FranchiseLogic

    @Binds
    abstract fun pointsLogic(impl: PointsLogicImpl): PointsLogic

    @Binds
    abstract fun scheduleLogic(impl: ScheduleLogicImpl): ScheduleLogic

    @Binds
    abstract fun shoppingLogic(impl: ShoppingLogicImpl): ShoppingLogic

    @Binds
    abstract fun countryLogic(impl: CountryLogicImpl): CountryLogic

    @Binds
    abstract fun scheduleFilterEditorLogic(impl: ScheduleFilterEditorLogicImpl): ScheduleFilterEditorLogic

    @Binds
    abstract fun argsStorage(impl: ArgsStorageImpl): ArgsStorage

    @Binds
    abstract fun resultStorage(impl: ResultStorageImpl): ResultStorage

    @Binds
    abstract fun pinnableInfoSender(impl: PinnableInfoSenderImpl): PinnableInfoSender

    @Binds
    abstract fun splashPresenter(impl: SplashPresenterImpl): SplashPresenter

    @Binds
    abstract fun scheduleNearestPresenter(impl: ScheduleNearestPresenterImpl): ScheduleNearestPresenter

    @Binds
    abstract fun scheduleItemPresenter(impl: ScheduleItemPresenterImpl): ScheduleItemPresenter

    companion object {
        /**
         * ApiFactory reads the base URL override from this same file, so writes through this
         * instance affect the next API request.
         */
        @Provides @Singleton
        fun preferences(app: App): SharedPreferences = ApiFactory.preferences(app)

        /**
         * Built once; ApiFactory reads the base URL on each request, so a changed URL doesn't
         * require a new ApiService.
         */
        @Provides @Singleton
        fun api(app: App): ApiService = ApiFactory(app).create()

        @Provides @Singleton
        fun drawableResMapper(): DrawableResMapper = DrawableResMapperImpl()

        /**
         * With no scope annotation, every injection runs this again and gets a fresh presenter
         * over the shared AccountLogic and ScheduleFilterEditorLogic.
         */
        @Provides
        fun roomsEditorPresenter(accountLogic: AccountLogic, logic: ScheduleFilterEditorLogic): ScheduleFilterRoomsEditorPresenter =
            ScheduleFilterRoomsEditorPresenterImpl(accountLogic, logic)

        /**
         * Same unscoped pattern as the rooms editor, built from account logic and filter-editor
         * logic.
         */
        @Provides
        fun trainerEditorPresenter(accountLogic: AccountLogic, logic: ScheduleFilterEditorLogic): ScheduleFilterTrainerEditorPresenter =
            ScheduleFilterTrainerEditorPresenterImpl(accountLogic, logic)

        /**
         * Unscoped like the other editors, so each injection gets a fresh workout-editor
         * presenter.
         */
        @Provides
        fun workoutEditorPresenter(accountLogic: AccountLogic, logic: ScheduleFilterEditorLogic): ScheduleFilterWorkoutEditorPresenter =
            ScheduleFilterWorkoutEditorPresenterImpl(accountLogic, logic)

        /**
         * Receives the singleton ArgsStorage and ResultStorage, so arguments and results stored
         * through them outlive this presenter.
         */
        @Provides
        fun shoppingListPresenter(
            accountLogic: AccountLogic, shoppingLogic: ShoppingLogic, countryLogic: CountryLogic,
            argsStorage: ArgsStorage, resultStorage: ResultStorage, pinnableInfoSender: PinnableInfoSender
        ): ShoppingListPresenter =
            ShoppingListPresenterImpl(accountLogic, shoppingLogic, countryLogic, argsStorage, resultStorage, pinnableInfoSender)

        /**
         * Unscoped; the ArgsStorage passed in is the same singleton that the other presenters use.
         */
        @Provides
        fun accountPinnedInfoPresenter(accountLogic: AccountLogic, argsStorage: ArgsStorage): AccountPinnedInfoPresenter =
            AccountPinnedInfoPresenterImpl(accountLogic, argsStorage)

        @Provides
        fun userSchedulePresenter(
            accountLogic: AccountLogic, scheduleLogic: ScheduleLogic,
            franchisePrefs: FranchisePrefs, customerProperties: CustomerProperties
        ): UserSchedulePresenter = UserSchedulePresenterImpl(accountLogic, scheduleLogic, franchisePrefs, customerProperties)
    }
}
