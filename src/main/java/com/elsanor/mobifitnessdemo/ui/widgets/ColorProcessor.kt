package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.content.res.ColorStateList

@Suppress("UNUSED_PARAMETER")
class ColorProcessor(context: Context) {

    /** Disabled, then activated or checked, then [normal]; a missing colour falls back to [normal]. */
    fun getColorStateList(normal: Int, activated: Int?, disabled: Int?): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val activatedColor = activated ?: normal
        val colors = intArrayOf(disabled ?: normal, activatedColor, activatedColor, normal)
        return ColorStateList(states, colors)
    }
}
