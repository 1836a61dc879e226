package com.elsanor.mobifitnessdemo.android.integration

import com.elsanor.stubs.AnalyticsService

/**
 * Hands each app event to the analytics service.
 */
class AnalyticsManager {

    fun sendEvent(name: String, params: Map<String, String>) {
        AnalyticsService.logEvent(name, params)
    }
}
