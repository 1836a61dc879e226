/*
 * Injectable helper that resolves string resource ids through the Context it holds, letting
 * injected classes read strings without their own Context.
 */
package com.elsanor.mobifitnessdemo.domain.model.utils

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpellingResHelper @Inject constructor(private val context: Context) {
    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
