/*
 * Contract for a points-sharing call taking a list of ids and returning the server response.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.api.models.SharedPointsResponse
import rx.Observable

interface PointsLogic {
    fun sharePoints(ids: List<String>): Observable<SharedPointsResponse>
}
