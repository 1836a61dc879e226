/*
 * Contract for publishing keyed info and observing the info published under one key.
 */
package com.elsanor.mobifitnessdemo.mvp.pinnable

import rx.Observable

interface PinnableInfoSender {
    fun put(info: PinnableInfo)

    fun observe(key: String): Observable<PinnableInfo>
}
