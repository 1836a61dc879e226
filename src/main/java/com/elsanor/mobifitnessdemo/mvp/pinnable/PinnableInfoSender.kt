package com.elsanor.mobifitnessdemo.mvp.pinnable

import rx.Observable

/** Lets one screen pin information (for example the customer being served) that others show. */
interface PinnableInfoSender {
    fun put(info: PinnableInfo)

    /** Emits the latest info put under [key], if any, and every later one. */
    fun observe(key: String): Observable<PinnableInfo>
}
