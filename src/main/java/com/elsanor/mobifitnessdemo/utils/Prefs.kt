/*
 * Reads and writes boolean flags, keyed by string resources, in the preferences returned by
 * ApiFactory. init must run before any access, otherwise the lateinit context throws. A missing
 * key reads as false.
 */
package com.elsanor.mobifitnessdemo.utils

import android.content.Context
import androidx.annotation.StringRes
import com.elsanor.mobifitnessdemo.api.ApiFactory

object Prefs {
    private lateinit var context: Context

    fun init(context: Context) {
        // Keeps the application context, so no activity is held by the singleton.
        this.context = context.applicationContext
    }

    fun getBoolean(@StringRes key: Int) = ApiFactory.preferences(context).getBoolean(context.getString(key), false)

    fun putBoolean(@StringRes key: Int, value: Boolean) =
        ApiFactory.preferences(context).edit().putBoolean(context.getString(key), value).apply()
}
