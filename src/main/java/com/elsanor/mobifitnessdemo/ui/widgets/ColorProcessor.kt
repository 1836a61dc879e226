/*
 * Builds a ColorStateList from a normal color with optional activated and disabled variants, where
 * a null variant falls back to normal.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.R.attr.state_activated
import android.R.attr.state_checked
import android.R.attr.state_enabled
import android.content.Context
import android.content.res.ColorStateList

class ColorProcessor(@Suppress("UNUSED_PARAMETER") context: Context) {
    /**
     * State sets are matched in order and the first match wins, so a disabled view shows disabled
     * even if it is activated. The empty set catches everything else. Example: (RED, null, GRAY)
     * gives GRAY when disabled and RED in every other state.
     */
    fun getColorStateList(normal: Int, activated: Int?, disabled: Int?) = ColorStateList(
        arrayOf(intArrayOf(-state_enabled), intArrayOf(state_activated), intArrayOf(state_checked), intArrayOf()),
        intArrayOf(disabled ?: normal, activated ?: normal, activated ?: normal, normal)
    )
}
