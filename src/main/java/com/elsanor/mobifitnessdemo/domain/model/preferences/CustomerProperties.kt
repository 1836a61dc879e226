package com.elsanor.mobifitnessdemo.domain.model.preferences

/**
 * Customer-facing switches that the franchise data turns on or off.
 */
class CustomerProperties(private val franchisePrefs: FranchisePrefs) {

    fun isScheduleItemLabelsEnabled(): Boolean = franchisePrefs.franchise?.scheduleItemLabels ?: false
}
