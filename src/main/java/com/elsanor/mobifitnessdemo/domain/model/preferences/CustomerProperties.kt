/*
 * Derives customer-facing switches from the stored franchise; labels are off when no franchise or
 * no flag is stored.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomerProperties @Inject constructor(private val franchisePrefs: FranchisePrefs) {
    fun isScheduleItemLabelsEnabled(): Boolean = franchisePrefs.franchise?.scheduleItemLabels ?: false
}
