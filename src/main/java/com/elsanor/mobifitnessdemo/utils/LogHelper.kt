package com.elsanor.mobifitnessdemo.utils

import android.util.Log

object LogHelper {
    private const val TAG = "Mobifitness"

    fun printStackTrace(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
