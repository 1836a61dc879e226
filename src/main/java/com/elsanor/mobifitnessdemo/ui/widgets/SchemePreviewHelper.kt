/*
 * Supplies a fixed DesignColorPalette built from android.graphics.Color constants and a
 * default-constructed SchemeProperties.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.graphics.Color
import com.elsanor.mobifitnessdemo.domain.model.entity.DesignColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties

object SchemePreviewHelper {
    fun colorPalette() =
        DesignColorPalette(Color.BLUE, Color.BLUE, Color.MAGENTA, Color.WHITE, Color.BLACK, Color.GRAY, Color.LTGRAY)

    fun schemeProperties() = SchemeProperties()
}
