/*
 * Handles a quick-login key carried in the query of the launching intent's URI. It logs in with
 * the key, waits for the caller's ready signal, then calls onSuccess or onError on the threads
 * chosen by handleThreads.
 */
package com.elsanor.mobifitnessdemo.activity

import android.app.Activity
import com.elsanor.mobifitnessdemo.domain.model.logic.AuthLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import rx.Observable

class WebHelper(
    private val activity: Activity,
    private val authLogic: AuthLogic,
    private val ready: () -> Observable<Boolean>
) {
    fun processQuickLogin(onSuccess: () -> Unit, onError: () -> Unit) {
        val key = activity.intent?.data?.getQueryParameter(QUICK_LOGIN_PARAM)
        // A missing or blank key counts as logged in. A failed quickLogin becomes false instead of
        // an error, so onError runs.
        val login = if (key.isNullOrBlank()) Observable.just(true)
        else authLogic.quickLogin(key).map { true }.onErrorReturn { false }
        // The value emitted by ready() is ignored; it only delays the callback until it emits.
        login.flatMap { loggedIn -> ready().map { loggedIn } }
            .handleThreads()
            .subscribe { loggedIn -> if (loggedIn) onSuccess() else onError() }
    }

    companion object {
        const val QUICK_LOGIN_PARAM = "quick_login"
    }
}
