/*
 * Drawable that draws an icon and, while hasNotifications is true, a filled dot in its top-right
 * corner. setCount switches the dot and asks for a redraw. Size, alpha and color filter are
 * delegated to the icon, whose bounds follow this drawable's bounds.
 */
package com.elsanor.mobifitnessdemo.utils

import android.content.Context
import android.graphics.*
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

class DrawerDrawable(
    ctx: Context,
    iconRes: Int,
    bgColorRes: Int,
    private var hasNotifications: Boolean
) : Drawable() {
    /**
     * The !! throws if the icon resource cannot be loaded. mutate keeps setAlpha and
     * setColorFilter from reaching other users of the same icon.
     */
    private val icon = AppCompatResources.getDrawable(ctx, iconRes)!!.mutate()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // A bgColorRes of 0 means no color resource was given, so the dot falls back to red.
        color = if (bgColorRes != 0) ContextCompat.getColor(ctx, bgColorRes) else Color.RED
    }

    fun setCount(count: Int) {
        hasNotifications = count > 0
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) = icon.setBounds(bounds)

    override fun draw(canvas: Canvas) {
        icon.draw(canvas)
        // The radius is a sixth of the width, and the circle's center sits one radius in from the
        // right and top edges, so it touches both. Example: 24 px bounds give radius 4 at (right −
        // 4, top + 4).
        val radius = bounds.width() / 6f
        if (hasNotifications) canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, dotPaint)
    }

    override fun getIntrinsicWidth() = icon.intrinsicWidth

    override fun getIntrinsicHeight() = icon.intrinsicHeight

    override fun setAlpha(alpha: Int) = icon.setAlpha(alpha)

    override fun setColorFilter(colorFilter: ColorFilter?) = icon.setColorFilter(colorFilter)

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
