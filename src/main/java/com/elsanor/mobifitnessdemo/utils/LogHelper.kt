/*
 * Logs a throwable's message and stack trace at error level under one fixed tag.
 */
package com.elsanor.mobifitnessdemo.utils

import android.util.Log

object LogHelper {
    private const val TAG = "FitnessClub"

    fun printStackTrace(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
