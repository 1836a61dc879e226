/*
 * Keeps the current franchise as Gson JSON in SharedPreferences, with an in-memory cache in front.
 * Scheme settings, customer scheme, statuses, navigation, screen info and a colour palette are
 * derived from it. Each falls back to a default or empty value when no franchise is stored.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences

import android.content.SharedPreferences
import android.graphics.Color
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerScheme
import com.elsanor.mobifitnessdemo.domain.model.entity.*
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FranchisePrefs @Inject constructor(private val prefs: SharedPreferences) {
    private val gson = Gson()
    /**
     * Set by any write or by the first read that finds stored JSON; while it is null, every access
     * re-reads preferences.
     */
    private var cached: Franchise? = null

    var franchise: Franchise?
        get() = cached ?: prefs.getString("franchise", null)?.let { gson.fromJson(it, Franchise::class.java) }
            .also { cached = it }
        set(value) {
            cached = value
            // The cache is updated first; writing null removes the stored entry, since putString
            // with null acts as remove.
            prefs.edit().putString("franchise", value?.let { gson.toJson(it) }).apply()
        }

    val schemeProperties get() = franchise?.schemeProperties ?: SchemeProperties()

    val customerScheme get() = franchise?.customerScheme ?: CustomerScheme()

    val statuses get() = franchise?.statuses.orEmpty()

    val navigation get() = franchise?.navigation.orEmpty()

    fun getScreenInfo(key: String) = franchise?.screens?.get(key)

    fun getColorPalette(design: String): DesignColorPalette {
        // An unknown design name or no franchise gives an empty map, so every colour takes its
        // default.
        val colors = franchise?.designs?.get(design).orEmpty()
        // A listed colour is parsed with Color.parseColor, which throws on an unrecognised string;
        // only a missing key uses the default.
        fun color(key: String, default: Int) = colors[key]?.let { Color.parseColor(it) } ?: default
        return DesignColorPalette(
            primary = color("primary", 0xFF3F51B5.toInt()),
            primaryDark = color("primaryDark", 0xFF303F9F.toInt()),
            accent = color("accent", 0xFFFF4081.toInt()),
            background = color("background", Color.WHITE),
            text = color("text", 0xFF212121.toInt()),
            hint = color("hint", 0xFF757575.toInt()),
            disabled = color("disabled", 0xFFBDBDBD.toInt())
        )
    }

    /**
     * True only if some navigation entry has this action and is marked authorized-only; with no
     * franchise, navigation is empty and the result is false.
     */
    fun isScreenAuthorizedOnly(action: String) = navigation.any { it.action == action && it.authorizedOnly }
}
