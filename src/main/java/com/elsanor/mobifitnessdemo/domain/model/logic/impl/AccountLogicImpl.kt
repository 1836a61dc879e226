package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import rx.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The owner's settings are stored in [AccountPrefs]; a relative's are kept in memory once loaded,
 * and before that are made from the owner's stored list of relatives. Settings without a default
 * club get the club chosen in [ClubPrefs].
 */
class AccountLogicImpl(
        private val api: ApiService,
        private val accountPrefs: AccountPrefs,
        private val clubPrefs: ClubPrefs
) : AccountLogic {

    private val relatives = ConcurrentHashMap<String, AccountSettings>()

    override fun getAccountSettings(): Observable<AccountSettings> = api.getAccount(accountPrefs.token)
            .doOnNext { accountPrefs.settings = it }
            .map { withClub(it) }

    /** A logged-out user gets the stored (or empty) settings only; the server copy follows only when it differs. */
    override fun getSettingsDbFirst(customerId: String): Observable<AccountSettings> {
        val stored = Observable.fromCallable { storedSettings(customerId) }.filter { it != null }.map { it!! }
        if (!accountPrefs.isLoggedIn) {
            return stored.defaultIfEmpty(withClub(AccountSettings.newInstance()))
        }
        val server = if (customerId.isBlank()) getAccountSettings() else api.getCustomer(accountPrefs.token, customerId)
                .doOnNext { relatives[customerId] = it }
                .map { withClub(it) }
        return Observable.concat(stored, server).distinctUntilChanged()
    }

    private fun storedSettings(customerId: String): AccountSettings? {
        if (!accountPrefs.hasSettings()) {
            return null
        }
        val owner = accountPrefs.settings
        if (customerId.isBlank()) {
            return withClub(owner)
        }
        relatives[customerId]?.let { return withClub(it) }
        val relative = owner.relatives.values.firstOrNull { it.id == customerId } ?: return null
        return withClub(AccountSettings(id = relative.id, userName = relative.fullName, defaultClubId = owner.defaultClubId))
    }

    private fun withClub(settings: AccountSettings) =
            if (settings.defaultClubId.isBlank()) settings.copy(defaultClubId = clubPrefs.id) else settings
}
