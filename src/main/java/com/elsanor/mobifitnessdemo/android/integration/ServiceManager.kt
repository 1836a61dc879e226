/*
 * Sends the push provider's current token to the server for the logged-in account. The request is
 * fire-and-forget, and errors are only logged.
 */
package com.elsanor.mobifitnessdemo.android.integration

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.api.models.PushTokenRequest
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.utils.LogHelper
import com.elsanor.stubs.PushProvider
import javax.inject.Inject

class ServiceManager @Inject constructor(private val api: ApiService, private val accountPrefs: AccountPrefs) {
    fun schedulePushMessagingTokenUpdate() {
        // Nothing is queued when logged out, so this must be called again after login for the
        // token to be sent.
        if (!accountPrefs.isLoggedIn) return
        api.sendPushToken(accountPrefs.token, PushTokenRequest(PushProvider.token))
            .handleThreads()
            .subscribe({ }, { LogHelper.printStackTrace(it) })
    }
}
