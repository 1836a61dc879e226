package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

class DrawableProcessor private constructor(private val context: Context) {

    companion object {
        fun with(context: Context): DrawableProcessor = DrawableProcessor(context)
    }

    fun getDrawable(@DrawableRes resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /** Returns a mutated copy of [drawable] tinted with [tint], or null when there is no drawable. */
    fun setTintList(drawable: Drawable?, tint: ColorStateList?): Drawable? {
        drawable ?: return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTintList(wrapped, tint)
        return wrapped
    }
}
