/*
 * Routes info by key through one serialized BehaviorSubject per key, created on first put or
 * observe. A late observer therefore still receives the latest value for its key. Subjects are
 * never removed.
 */
package com.elsanor.mobifitnessdemo.mvp.pinnable

import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.SerializedSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PinnableInfoSenderImpl @Inject constructor() : PinnableInfoSender {
    private val subjects = ConcurrentHashMap<String, SerializedSubject<PinnableInfo, PinnableInfo>>()

    override fun put(info: PinnableInfo) {
        // The serialized wrapper keeps onNext calls from different threads from overlapping.
        subject(info.key).onNext(info)
    }

    override fun observe(key: String): Observable<PinnableInfo> = subject(key).asObservable()

    /**
     * Kotlin's getOrPut on a ConcurrentMap returns the stored subject even if two threads create
     * one at the same moment.
     */
    private fun subject(key: String) = subjects.getOrPut(key) {
        BehaviorSubject.create<PinnableInfo>().toSerialized()
    }
}
