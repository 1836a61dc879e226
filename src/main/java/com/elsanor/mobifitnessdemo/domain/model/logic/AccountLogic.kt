/*
 * Contract for account settings, fetched either directly from the server or stored copy first and
 * server copy after.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import rx.Observable

interface AccountLogic {
    fun getAccountSettings(): Observable<AccountSettings>

    fun getSettingsDbFirst(customerId: String): Observable<AccountSettings>
}
