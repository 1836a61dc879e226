/*
 * Rx helpers: a scheduler holder with a replaceable io scheduler, an operator that moves work to
 * io and results to the main thread, and an in-place update for BehaviorSubject.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

object RxSchedulers {
    /**
     * Mutable, unlike main, so the background scheduler can be swapped at runtime.
     */
    var io: Scheduler = Schedulers.io()

    val main: Scheduler get() = AndroidSchedulers.mainThread()
}

fun <T> Observable<T>.handleThreads(): Observable<T> =
    subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.main)

fun <T> BehaviorSubject<T>.update(block: T.() -> T) {
    // Reads the current value, applies block and emits the result; the read and the emit are
    // separate steps.
    onNext(value.block())
}
