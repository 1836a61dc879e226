package com.elsanor.mobifitnessdemo.application

import android.content.SharedPreferences
import com.elsanor.mobifitnessdemo.android.integration.AnalyticsManager
import com.elsanor.mobifitnessdemo.android.integration.PushNotificationManager
import com.elsanor.mobifitnessdemo.android.integration.ServiceManager
import com.elsanor.mobifitnessdemo.api.ApiFactory
import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.datasource.ArgsStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ArgsStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ResultStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.AuthLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.CountryLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.FranchiseLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.PointsLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ShoppingLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.AccountLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.AuthLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.CountryLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.FranchiseLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.PointsLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.PrefsScheduleFilterStorage
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.ScheduleFilterEditorLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.ScheduleLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.ShoppingLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.CustomerProperties
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper
import com.elsanor.mobifitnessdemo.mvp.pinnable.PinnableInfoSender
import com.elsanor.mobifitnessdemo.mvp.pinnable.PinnableInfoSenderImpl
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawableResMapper
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawableResMapperImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The app-wide objects: preferences, the server client, the logic and the storages.
 */
@Module(includes = [PresenterModule::class, AuthModule::class, ScheduleModule::class, ShopModule::class, UserScheduleModule::class])
class AppModule {

    @Provides @Singleton
    fun preferences(app: App): SharedPreferences = ApiFactory.preferences(app)

    @Provides @Singleton
    fun api(app: App): ApiService = ApiFactory(app).create()

    @Provides @Singleton
    fun accountPrefs(prefs: SharedPreferences) = AccountPrefs(prefs)

    @Provides @Singleton
    fun appPrefs(prefs: SharedPreferences) = AppPrefs(prefs)

    @Provides @Singleton
    fun clubPrefs(prefs: SharedPreferences) = ClubPrefs(prefs)

    @Provides @Singleton
    fun franchisePrefs(prefs: SharedPreferences) = FranchisePrefs(prefs)

    @Provides @Singleton
    fun customerProperties(franchisePrefs: FranchisePrefs) = CustomerProperties(franchisePrefs)

    @Provides @Singleton
    fun spellingResHelper(app: App) = SpellingResHelper(app)

    @Provides @Singleton
    fun drawableResMapper(): DrawableResMapper = DrawableResMapperImpl()

    @Provides @Singleton
    fun accountLogic(api: ApiService, accountPrefs: AccountPrefs, clubPrefs: ClubPrefs): AccountLogic =
        AccountLogicImpl(api, accountPrefs, clubPrefs)

    @Provides @Singleton
    fun authLogic(api: ApiService, accountPrefs: AccountPrefs): AuthLogic = AuthLogicImpl(api, accountPrefs)

    @Provides @Singleton
    fun franchiseLogic(api: ApiService, franchisePrefs: FranchisePrefs): FranchiseLogic =
        FranchiseLogicImpl(api, franchisePrefs)

    @Provides @Singleton
    fun pointsLogic(api: ApiService, accountPrefs: AccountPrefs): PointsLogic = PointsLogicImpl(api, accountPrefs)

    @Provides @Singleton
    fun scheduleLogic(api: ApiService, accountPrefs: AccountPrefs): ScheduleLogic = ScheduleLogicImpl(api, accountPrefs)

    @Provides @Singleton
    fun shoppingLogic(api: ApiService): ShoppingLogic = ShoppingLogicImpl(api)

    @Provides @Singleton
    fun countryLogic(api: ApiService): CountryLogic = CountryLogicImpl(api)

    @Provides @Singleton
    fun scheduleFilterEditorLogic(app: App, scheduleLogic: ScheduleLogic): ScheduleFilterEditorLogic =
        ScheduleFilterEditorLogicImpl(scheduleLogic, PrefsScheduleFilterStorage(app, ApiFactory.gson))

    @Provides @Singleton
    fun argsStorage(): ArgsStorage = ArgsStorageImpl()

    @Provides @Singleton
    fun resultStorage(): ResultStorage = ResultStorageImpl()

    @Provides @Singleton
    fun pinnableInfoSender(): PinnableInfoSender = PinnableInfoSenderImpl()

    @Provides @Singleton
    fun serviceManager(api: ApiService, accountPrefs: AccountPrefs) = ServiceManager(api, accountPrefs)

    @Provides @Singleton
    fun pushNotificationManager() = PushNotificationManager()

    @Provides @Singleton
    fun analyticsManager() = AnalyticsManager()
}
