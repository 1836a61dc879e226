package com.elsanor.mobifitnessdemo.ui.widgets.resources

import android.content.res.Resources
import android.graphics.drawable.Drawable

/**
 * Resources that load every drawable through [mapper], so a screen asking for one icon gets the
 * current pack's variant. All other lookups are the wrapped resources' own.
 */
@Suppress("DEPRECATION")
class ResourcesWrapper(
    resources: Resources,
    private val mapper: DrawableResMapper
) : Resources(resources.assets, resources.displayMetrics, resources.configuration) {

    @Deprecated("Deprecated in Java")
    override fun getDrawable(id: Int): Drawable =
        super.getDrawableForDensity(mapper.getRealResId(id), 0, null)!!

    override fun getDrawable(id: Int, theme: Theme?): Drawable =
        super.getDrawableForDensity(mapper.getRealResId(id), 0, theme)!!

    @Deprecated("Deprecated in Java")
    override fun getDrawableForDensity(id: Int, density: Int): Drawable? =
        super.getDrawableForDensity(mapper.getRealResId(id), density, null)

    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? =
        super.getDrawableForDensity(mapper.getRealResId(id), density, theme)
}
