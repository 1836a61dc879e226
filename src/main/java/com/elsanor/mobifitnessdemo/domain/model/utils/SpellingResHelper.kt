package com.elsanor.mobifitnessdemo.domain.model.utils

import android.content.Context
import androidx.annotation.StringRes

class SpellingResHelper(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
