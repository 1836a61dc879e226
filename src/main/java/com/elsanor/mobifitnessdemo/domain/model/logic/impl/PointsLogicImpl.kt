package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.api.models.SharedPointsRequest
import com.elsanor.mobifitnessdemo.api.models.SharedPointsResponse
import com.elsanor.mobifitnessdemo.domain.model.dto.Balance
import com.elsanor.mobifitnessdemo.domain.model.logic.PointsLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import rx.Observable

class PointsLogicImpl(
        private val api: ApiService,
        private val accountPrefs: AccountPrefs
) : PointsLogic {

    override fun sharePoints(ids: List<String>): Observable<SharedPointsResponse> =
            api.sharePoints(accountPrefs.token, SharedPointsRequest(ids)).doOnNext { result ->
                accountPrefs.settings = accountPrefs.settings.copy(
                        balance = Balance(result.credits),
                        statusId = result.statusId
                )
            }
}
