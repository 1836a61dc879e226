/*
 * Contract for phone sign-in: list the auth types for a phone, request a code of one type, then
 * confirm it or log in with a quick key, both yielding account settings.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.api.models.AuthCodeResponse
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import rx.Observable

interface AuthLogic {
    fun getTypes(phone: String): Observable<List<String>>

    fun requestCode(phone: String, type: String): Observable<AuthCodeResponse>

    fun confirm(phone: String, code: String): Observable<AccountSettings>

    fun quickLogin(key: String): Observable<AccountSettings>
}
