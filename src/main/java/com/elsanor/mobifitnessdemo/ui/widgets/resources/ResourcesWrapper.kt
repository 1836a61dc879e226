/*
 * Resources that share the wrapped instance's assets, display metrics and configuration, but pass
 * ids requested through getDrawableForDensity through the mapper before loading.
 */
package com.elsanor.mobifitnessdemo.ui.widgets.resources

import android.content.res.Resources

/**
 * The three-argument Resources constructor is deprecated, hence the suppression.
 */
@Suppress("DEPRECATION")
class ResourcesWrapper(resources: Resources, private val mapper: DrawableResMapper) :
    Resources(resources.assets, resources.displayMetrics, resources.configuration) {
    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?) =
        super.getDrawableForDensity(mapper.getRealResId(id), density, theme)
}
