/*
 * Keyed result delivery: putResult hands a result to the Handler subscribed under the same key.
 */
package com.elsanor.mobifitnessdemo.domain.model.datasource

import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto

interface ResultStorage {
    fun putResult(key: String, result: ResultDto<*>)

    fun subscribe(handler: Handler<*>)

    fun unsubscribe(key: String)

    /**
     * The cast is unchecked, so a result of the wrong type fails only when the callback uses its
     * value.
     */
    class Handler<T>(val key: String, val callback: (ResultDto<T>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        fun deliver(result: ResultDto<*>) {
            callback(result as ResultDto<T>)
        }
    }
}
