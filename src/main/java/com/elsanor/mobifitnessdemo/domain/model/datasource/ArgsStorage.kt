package com.elsanor.mobifitnessdemo.domain.model.datasource

import rx.Observable

/** Hands screen arguments from the opening screen to the opened one's presenter, by param id. */
interface ArgsStorage {
    fun <T> putArgs(paramId: String, args: T)

    /** Emits the args stored under [paramId], or [default] when none of default's type are. */
    fun <T> getArgs(paramId: String, default: T): Observable<T>
}
