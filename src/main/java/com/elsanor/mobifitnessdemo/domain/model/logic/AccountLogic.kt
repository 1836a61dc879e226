package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import rx.Observable

interface AccountLogic {
    /** Settings of the logged-in account owner, fetched from the server. */
    fun getAccountSettings(): Observable<AccountSettings>

    /**
     * Settings of [customerId] ("" for the owner): the stored copy first when there is one, then
     * the server copy.
     */
    fun getSettingsDbFirst(customerId: String): Observable<AccountSettings>
}
