/*
 * Describes a change to a schedule entry. type falls back to UNKNOWN and isSilent to false when
 * the body lacks them.
 */
package com.elsanor.mobifitnessdemo.database

import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType

data class ScheduleChange(
    val title: String? = null,
    val type: ScheduleChangeType = ScheduleChangeType.UNKNOWN,
    val isSilent: Boolean = false
)
