package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.logic.CountryLogic
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat
import rx.Observable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountryLogicImpl @Inject constructor(private val api: ApiService) : CountryLogic {
    /**
     * In-memory cache for the singleton's lifetime, keyed by club id; nothing is ever evicted.
     */
    private val formats = ConcurrentHashMap<String, MoneyFormat>()

    /**
     * A hit is emitted at once via just; on a miss the format is cached only when the API emits,
     * so a failed fetch leaves the club uncached and the next call retries.
     */
    override fun getMoneyFormatForClub(clubId: String) = formats[clubId]?.let { Observable.just(it) }
        ?: api.getMoneyFormat(clubId).doOnNext { formats[clubId] = it }
}
