package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.api.models.AuthCodeRequest
import com.elsanor.mobifitnessdemo.api.models.AuthCodeResponse
import com.elsanor.mobifitnessdemo.api.models.AuthConfirmRequest
import com.elsanor.mobifitnessdemo.api.models.QuickLoginRequest
import com.elsanor.mobifitnessdemo.api.models.TokenResponse
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.logic.AuthLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import rx.Observable

class AuthLogicImpl(
        private val api: ApiService,
        private val accountPrefs: AccountPrefs
) : AuthLogic {

    override fun getTypes(phone: String): Observable<List<String>> = api.getAuthTypes(phone).map { it.types }

    override fun requestCode(phone: String, type: String): Observable<AuthCodeResponse> =
            api.requestCode(AuthCodeRequest(phone, type))

    override fun confirm(phone: String, code: String): Observable<AccountSettings> =
            logIn(api.confirmCode(AuthConfirmRequest(phone, code)))

    override fun quickLogin(key: String): Observable<AccountSettings> = logIn(api.quickLogin(QuickLoginRequest(key)))

    private fun logIn(token: Observable<TokenResponse>): Observable<AccountSettings> = token
            .flatMap { response ->
                api.getAccount(response.token).doOnNext { settings ->
                    accountPrefs.setSettings(settings)
                    accountPrefs.setToken(response.token)
                }
            }
}
