/*
 * Routes results to handlers by key and holds a result until its handler subscribes. There is one
 * handler and at most one pending result per key, and both maps are guarded by this object's lock.
 */
package com.elsanor.mobifitnessdemo.domain.model.datasource.impl

import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResultStorageImpl @Inject constructor() : ResultStorage {
    private val handlers = mutableMapOf<String, ResultStorage.Handler<*>>()
    /**
     * Keeps only the latest undelivered result per key; a second put before subscribe replaces the
     * first.
     */
    private val pending = mutableMapOf<String, ResultDto<*>>()

    override fun putResult(key: String, result: ResultDto<*>) {
        val handler = synchronized(this) {
            handlers[key] ?: run {
                pending[key] = result
                null
            }
        }
        // The callback runs after the lock is released, on the putting thread, so other threads
        // aren't blocked while it runs.
        handler?.deliver(result)
    }

    override fun subscribe(handler: ResultStorage.Handler<*>) {
        val result = synchronized(this) {
            handlers[handler.key] = handler
            // A result queued before this handler arrived is removed and delivered once.
            // Subscribing again under the same key replaces the earlier handler.
            pending.remove(handler.key)
        }
        result?.let { handler.deliver(it) }
    }

    override fun unsubscribe(key: String) {
        synchronized(this) {
            handlers.remove(key)
        }
    }
}
