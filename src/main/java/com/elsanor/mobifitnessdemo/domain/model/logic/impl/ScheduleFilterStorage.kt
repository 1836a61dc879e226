package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter

/** Keeps one schedule filter per club. */
interface ScheduleFilterStorage {

    /** The saved filter of the club, or null when none was saved. */
    fun load(clubId: String): ScheduleFilter?

    fun save(filter: ScheduleFilter)
}
