/*
 * Provides account settings from the server or from stored preferences and fills a blank default
 * club id from the saved club. getAccountSettings fetches with the stored token and saves the
 * result. getSettingsDbFirst emits the stored copy first, for the owner or for one of the owner's
 * relatives. When logged in it then emits the server copy and drops it if it equals the stored
 * one.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import rx.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountLogicImpl @Inject constructor(
    private val api: ApiService,
    private val accountPrefs: AccountPrefs,
    private val clubPrefs: ClubPrefs
) : AccountLogic {
    /**
     * The raw server response is saved before withClub runs, so stored settings keep a blank
     * default club id if the server sent one.
     */
    override fun getAccountSettings(): Observable<AccountSettings> = api.getAccount(accountPrefs.token)
        .doOnNext { accountPrefs.settings = it }
        .map { withClub(it) }

    override fun getSettingsDbFirst(customerId: String): Observable<AccountSettings> {
        // fromCallable defers the preference read until subscription; a null result (no stored
        // settings or an unknown relative) is filtered out, so stored may complete without
        // emitting.
        val stored = Observable.fromCallable { storedSettings(customerId) }.filter { it != null }.map { withClub(it!!) }
        // Logged out: the server is never called; emits stored settings or, if there are none, a
        // default AccountSettings given the saved club id when its own is blank.
        if (!accountPrefs.isLoggedIn) return stored.defaultIfEmpty(withClub(AccountSettings()))
        // A blank customerId means the signed-in owner, whose fetch also refreshes the stored
        // settings; any other id fetches that customer without storing it.
        val server = if (customerId.isBlank()) getAccountSettings()
        else api.getCustomer(accountPrefs.token, customerId).map { withClub(it) }
        // concat subscribes to the server only after stored completes, so cached data shows first;
        // distinctUntilChanged suppresses the server copy when it equals the stored one.
        return Observable.concat(stored, server).distinctUntilChanged()
    }

    private fun storedSettings(customerId: String): AccountSettings? {
        if (!accountPrefs.hasSettings()) return null
        val owner = accountPrefs.settings
        if (customerId.isBlank()) return owner
        // The relative is matched by id among the owner's relatives; no match gives null, so only
        // the server result is emitted.
        val relative = owner.relatives.values.firstOrNull { it.id == customerId } ?: return null
        // Only id, name and the owner's default club are taken; every other field keeps its
        // AccountSettings default.
        return AccountSettings(id = relative.id, userName = relative.fullName, defaultClubId = owner.defaultClubId)
    }

    private fun withClub(settings: AccountSettings) =
        if (settings.defaultClubId.isBlank()) settings.copy(defaultClubId = clubPrefs.id) else settings
}
