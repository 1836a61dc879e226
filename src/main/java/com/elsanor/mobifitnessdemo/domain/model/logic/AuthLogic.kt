package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.api.models.AuthCodeResponse
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import rx.Observable

interface AuthLogic {
    /** The ways ("sms", "call", "telegram") the server can send a code to [phone]. */
    fun getTypes(phone: String): Observable<List<String>>

    /** The server sends a code; its stand-in prints it on its console. */
    fun requestCode(phone: String, type: String): Observable<AuthCodeResponse>

    /** Logs in with the code: the token and the account's settings are stored in AccountPrefs. */
    fun confirm(phone: String, code: String): Observable<AccountSettings>

    /** Logs in with the quick-login key of a launch link, storing like [confirm]. */
    fun quickLogin(key: String): Observable<AccountSettings>
}
