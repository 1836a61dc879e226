/*
 * An injectable wrapper that forwards a named event and its string parameters to
 * AnalyticsService.logEvent.
 */
package com.elsanor.mobifitnessdemo.android.integration

import com.elsanor.stubs.AnalyticsService
import javax.inject.Inject

class AnalyticsManager @Inject constructor() {
    fun sendEvent(name: String, params: Map<String, String>) {
        AnalyticsService.logEvent(name, params)
    }
}
