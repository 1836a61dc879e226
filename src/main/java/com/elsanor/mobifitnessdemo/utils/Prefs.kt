package com.elsanor.mobifitnessdemo.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes

/**
 * App-wide flags keyed by string resources. [init] must run once, from the Application, before
 * any other call.
 */
object Prefs {

    private lateinit var context: Context
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        this.context = context.applicationContext
        preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    fun getBoolean(@StringRes key: Int): Boolean = preferences.getBoolean(context.getString(key), false)

    fun putBoolean(@StringRes key: Int, value: Boolean) {
        preferences.edit().putBoolean(context.getString(key), value).apply()
    }
}
