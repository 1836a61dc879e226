/*
 * A process-wide map of arguments by id, kept in memory only. Reads fall back to the caller's
 * default when the id is missing or the stored value has another type.
 */
package com.elsanor.mobifitnessdemo.domain.model.datasource.impl

import com.elsanor.mobifitnessdemo.domain.model.datasource.ArgsStorage
import rx.Observable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ArgsStorageImpl @Inject constructor() : ArgsStorage {
    private val args = ConcurrentHashMap<String, Any>()

    override fun <T> putArgs(paramId: String, args: T) {
        // ConcurrentHashMap rejects null values, so a null argument removes the entry and later
        // reads get the default.
        if (args == null) {
            this.args.remove(paramId)
        } else {
            this.args[paramId] = args
        }
    }

    /**
     * The lookup runs on subscription, not when getArgs is called, so a put made in between is
     * seen.
     */
    override fun <T> getArgs(paramId: String, default: T): Observable<T> = Observable.fromCallable {
        val stored = args[paramId]
        @Suppress("UNCHECKED_CAST")
        when {
            stored == null -> default
            // A stored value not of the default's class is ignored; for example, a stored String
            // with an Int default gives the default. A null default skips this check.
            default != null && !default::class.java.isInstance(stored) -> default
            else -> stored as T
        }
    }
}
