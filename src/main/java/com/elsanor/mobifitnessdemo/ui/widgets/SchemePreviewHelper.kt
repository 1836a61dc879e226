package com.elsanor.mobifitnessdemo.ui.widgets

import android.graphics.Color
import com.elsanor.mobifitnessdemo.domain.model.entity.ColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.DesignColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties

/** The fixed palette used by the layout preview, where no franchise scheme exists. */
object SchemePreviewHelper {

    fun colorPalette(): ColorPalette = DesignColorPalette(
        primary = Color.parseColor("#3F51B5"),
        primaryDark = Color.parseColor("#303F9F"),
        accent = Color.parseColor("#FF4081"),
        background = Color.WHITE,
        text = Color.parseColor("#212121"),
        hint = Color.parseColor("#757575"),
        disabled = Color.parseColor("#BDBDBD")
    )

    fun schemeProperties(): SchemeProperties = SchemeProperties()
}
