/*
 * Stand-in for the analytics service (a host service that is not rebuilt here): it records the
 * events it is sent, in order, and sends them nowhere.
 */
package com.elsanor.stubs

object AnalyticsService {

    val events = mutableListOf<Pair<String, Map<String, String>>>()

    fun logEvent(name: String, params: Map<String, String>) {
        events.add(name to params)
    }
}
