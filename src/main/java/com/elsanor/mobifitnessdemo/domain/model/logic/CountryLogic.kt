/*
 * Contract for looking up the money format a given club uses.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat
import rx.Observable

interface CountryLogic {
    fun getMoneyFormatForClub(clubId: String): Observable<MoneyFormat>
}
