/*
 * Runs phone sign-in against the API. Type lookups and code requests pass straight through.
 * confirm and quickLogin both feed their token response into logIn, which fetches the account with
 * that token and stores settings and token before emitting the account.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.api.models.*
import com.elsanor.mobifitnessdemo.domain.model.logic.AuthLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import rx.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthLogicImpl @Inject constructor(private val api: ApiService, private val accountPrefs: AccountPrefs) : AuthLogic {
    override fun getTypes(phone: String) = api.getAuthTypes(phone).map { it.types }

    override fun requestCode(phone: String, type: String) = api.requestCode(AuthCodeRequest(phone, type))

    override fun confirm(phone: String, code: String) = logIn(api.confirmCode(AuthConfirmRequest(phone, code)))

    override fun quickLogin(key: String) = logIn(api.quickLogin(QuickLoginRequest(key)))

    /**
     * flatMap chains the account fetch onto the token response; saving happens in doOnNext of that
     * fetch, so if it fails neither settings nor token is written.
     */
    private fun logIn(token: Observable<TokenResponse>) = token.flatMap { response ->
        api.getAccount(response.token).doOnNext {
            accountPrefs.settings = it
            accountPrefs.token = response.token
        }
    }
}
