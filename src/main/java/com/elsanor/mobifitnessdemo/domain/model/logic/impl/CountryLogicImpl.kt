package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.logic.CountryLogic
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat
import rx.Observable

class CountryLogicImpl(private val api: ApiService) : CountryLogic {

    /** Asked once per club and then kept: a club's country does not change while the app runs. */
    private val formats = mutableMapOf<String, MoneyFormat>()

    override fun getMoneyFormatForClub(clubId: String): Observable<MoneyFormat> {
        val known = synchronized(formats) { formats[clubId] }
        return if (known != null) Observable.just(known)
        else api.getMoneyFormat(clubId).doOnNext { synchronized(formats) { formats[clubId] = it } }
    }
}
