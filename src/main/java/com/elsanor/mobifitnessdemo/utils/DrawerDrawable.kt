package com.elsanor.mobifitnessdemo.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * The drawer button: [iconRes] with a dot in its top-right corner while there are notifications.
 * A [bgColorRes] of 0 gives a red dot.
 */
class DrawerDrawable(
    ctx: Context,
    @DrawableRes iconRes: Int,
    @ColorRes bgColorRes: Int,
    hasNotifications: Boolean
) : Drawable() {

    private val icon: Drawable? = AppCompatResources.getDrawable(ctx, iconRes)?.mutate()

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = if (bgColorRes != 0) ContextCompat.getColor(ctx, bgColorRes) else Color.RED
    }

    var count: Int = 0
        private set

    var hasNotifications: Boolean = hasNotifications
        private set

    fun setCount(count: Int) {
        this.count = count
        hasNotifications = count > 0
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        icon?.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        icon?.draw(canvas)
        if (hasNotifications) {
            val radius = bounds.width() / 6f
            canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, dotPaint)
        }
    }

    override fun getIntrinsicWidth(): Int = icon?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = icon?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        icon?.alpha = alpha
        dotPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon?.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
