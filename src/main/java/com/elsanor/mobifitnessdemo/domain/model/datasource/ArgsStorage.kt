/*
 * A keyed store of arguments; reads return an Observable that falls back to a caller-given
 * default.
 */
package com.elsanor.mobifitnessdemo.domain.model.datasource

import rx.Observable

interface ArgsStorage {
    fun <T> putArgs(paramId: String, args: T)

    fun <T> getArgs(paramId: String, default: T): Observable<T>
}
