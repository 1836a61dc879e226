/*
 * Sends a points-sharing request with the stored token and folds the response's credits and status
 * into the stored account settings.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.api.models.SharedPointsRequest
import com.elsanor.mobifitnessdemo.domain.model.dto.Balance
import com.elsanor.mobifitnessdemo.domain.model.logic.PointsLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PointsLogicImpl @Inject constructor(private val api: ApiService, private val accountPrefs: AccountPrefs) : PointsLogic {
    override fun sharePoints(ids: List<String>) = api.sharePoints(accountPrefs.token, SharedPointsRequest(ids)).doOnNext {
        // Read-modify-write: only balance and statusId change, the rest of the stored settings is
        // copied unchanged; with nothing stored, getSettings supplies a default AccountSettings to
        // copy from.
        accountPrefs.settings = accountPrefs.settings.copy(balance = Balance(it.credits), statusId = it.statusId)
    }
}
