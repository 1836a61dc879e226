/*
 * Exposes three app-wide values as properties backed directly by SharedPreferences, read on every
 * get and written with apply on every set.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppPrefs @Inject constructor(private val prefs: SharedPreferences) {
    /**
     * Reads 0 until first set.
     */
    var unreadNotificationsCount: Int
        get() = prefs.getInt("unread_notifications_count", 0)
        set(value) = prefs.edit().putInt("unread_notifications_count", value).apply()

    var launchCount: Int
        get() = prefs.getInt("launch_count", 0)
        set(value) = prefs.edit().putInt("launch_count", value).apply()

    /**
     * orEmpty turns the platform String into a non-null value, so a missing id reads as empty.
     */
    var franchiseId: String
        get() = prefs.getString("franchise_id", "").orEmpty()
        set(value) = prefs.edit().putString("franchise_id", value).apply()
}
