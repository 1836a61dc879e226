package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import android.content.Context
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Stores each club's filter as JSON under its own key in the "schedule_filters" preferences. */
class PrefsScheduleFilterStorage(context: Context, private val gson: Gson) : ScheduleFilterStorage {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun load(clubId: String): ScheduleFilter? {
        val json = prefs.getString(key(clubId), null) ?: return null
        return try {
            gson.fromJson(json, ScheduleFilter::class.java)?.copy(clubId = clubId)
        } catch (e: JsonParseException) {
            null
        }
    }

    override fun save(filter: ScheduleFilter) {
        prefs.edit().putString(key(filter.clubId), gson.toJson(filter)).apply()
    }

    private fun key(clubId: String) = KEY_PREFIX + clubId

    private companion object {
        const val PREFS_NAME = "schedule_filters"
        const val KEY_PREFIX = "filter_"
    }
}
