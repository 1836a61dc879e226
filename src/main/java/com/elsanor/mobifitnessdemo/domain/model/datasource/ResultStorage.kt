package com.elsanor.mobifitnessdemo.domain.model.datasource

import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto

/** Carries results from an opened screen back to the screen that waits for them, by key. */
interface ResultStorage {
    /**
     * Delivers [result] to the handler subscribed under [key]. Without one the result is kept,
     * replacing any earlier one, until a handler subscribes.
     */
    fun putResult(key: String, result: ResultDto<*>)

    /** Replaces the handler for its key and delivers a kept result to it, once. */
    fun subscribe(handler: Handler<*>)

    fun unsubscribe(key: String)

    class Handler<T>(val key: String, val callback: (ResultDto<T>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        fun deliver(result: ResultDto<*>) {
            callback(result as ResultDto<T>)
        }
    }
}
