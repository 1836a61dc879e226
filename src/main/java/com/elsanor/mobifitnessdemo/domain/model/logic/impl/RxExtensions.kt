package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

/**
 * The schedulers used by [handleThreads]. Tests may replace both, for example with
 * Schedulers.immediate(); the Android main thread scheduler is only looked up when first needed.
 */
object RxSchedulers {
    var io: Scheduler = Schedulers.io()

    private var mainOverride: Scheduler? = null

    var main: Scheduler
        get() = mainOverride ?: AndroidSchedulers.mainThread()
        set(value) {
            mainOverride = value
        }
}

/** Subscribes on the io scheduler and delivers on the main one. */
fun <T> Observable<T>.handleThreads(): Observable<T> =
        subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.main)

/** Emits the current value transformed by [block]. */
fun <T> BehaviorSubject<T>.update(block: T.() -> T) {
    onNext(value.block())
}
