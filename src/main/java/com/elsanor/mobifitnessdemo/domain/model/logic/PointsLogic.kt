package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.api.models.SharedPointsResponse
import rx.Observable

interface PointsLogic {
    /** Tells the server what was shared; the balance and status it answers are stored in AccountPrefs. */
    fun sharePoints(ids: List<String>): Observable<SharedPointsResponse>
}
