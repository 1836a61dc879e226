/*
 * Persists the currently chosen club's id, phone and integration value in SharedPreferences.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences

import android.content.SharedPreferences
import com.elsanor.mobifitnessdemo.database.Club
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClubPrefs @Inject constructor(private val prefs: SharedPreferences) {
    /**
     * A missing id reads as empty; AccountLogicImpl copies this value into settings whose default
     * club is blank.
     */
    val id get() = prefs.getString("club_id", "").orEmpty()

    val phone: String? get() = prefs.getString("club_phone", null)

    val integration: String? get() = prefs.getString("club_integration", null)

    /**
     * All three keys go through one editor and are applied together; id is stored via toString, so
     * it always reads back as text.
     */
    fun setClub(club: Club) {
        prefs.edit()
            .putString("club_id", club.id.toString())
            .putString("club_phone", club.phone)
            .putString("club_integration", club.integration)
            .apply()
    }
}
