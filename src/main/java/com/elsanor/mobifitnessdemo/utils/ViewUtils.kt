/*
 * Reads the display width in pixels from the context's resources.
 */
package com.elsanor.mobifitnessdemo.utils

import android.content.Context

object ViewUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
