package com.elsanor.mobifitnessdemo.domain.model.utils

import android.view.View
import android.view.ViewGroup
import com.elsanor.mobifitnessdemo.domain.model.entity.ColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties

object ColorStyler {

    interface Styleable {
        fun applyStyle(colorPalette: ColorPalette, properties: SchemeProperties)
    }

    /** Styles [view] and every view below it that is [Styleable]. */
    fun apply(view: View, colorPalette: ColorPalette, properties: SchemeProperties) {
        if (view is Styleable) {
            view.applyStyle(colorPalette, properties)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                apply(view.getChildAt(i), colorPalette, properties)
            }
        }
    }
}
