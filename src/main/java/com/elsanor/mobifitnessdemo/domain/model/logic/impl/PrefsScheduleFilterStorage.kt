/*
 * Persists one schedule filter per club as JSON in a private preferences file, keyed by club id.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import android.content.Context
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.api.ApiFactory
import javax.inject.Inject

class PrefsScheduleFilterStorage @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("schedule_filters", Context.MODE_PRIVATE)

    /**
     * A club with no entry passes null to Gson, which returns null, so the caller falls back to a
     * new filter.
     */
    fun load(clubId: String): ScheduleFilter? = ApiFactory.gson.fromJson(prefs.getString(clubId, null), ScheduleFilter::class.java)

    /**
     * Keyed by the filter's own clubId, so saving a filter overwrites that club's previous entry.
     */
    fun save(filter: ScheduleFilter) = prefs.edit().putString(filter.clubId, ApiFactory.gson.toJson(filter)).apply()
}
