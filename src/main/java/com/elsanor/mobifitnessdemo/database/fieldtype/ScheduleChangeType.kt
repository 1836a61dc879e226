/*
 * The kinds of schedule change; UNKNOWN is the default for ScheduleChange.type.
 */
package com.elsanor.mobifitnessdemo.database.fieldtype

enum class ScheduleChangeType {
    UNKNOWN,
    CANCELLED,
    REPLACED,
    MOVED
}
