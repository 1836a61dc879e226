/*
 * Loads drawables through AppCompatResources for one context and tints them. Instances come only
 * from with(context), because the constructor is private.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

class DrawableProcessor private constructor(private val context: Context) {
    companion object {
        fun with(context: Context) = DrawableProcessor(context)
    }

    fun getDrawable(@DrawableRes resId: Int) = AppCompatResources.getDrawable(context, resId)

    /**
     * mutate() before wrap keeps the tint from spreading to other drawables that share the same
     * loaded state. A null drawable gives null.
     */
    fun setTintList(drawable: Drawable?, tint: ColorStateList?) =
        drawable?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTintList(this, tint) } }
}
