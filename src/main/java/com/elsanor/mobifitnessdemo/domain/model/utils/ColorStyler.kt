/*
 * Walks a view tree depth-first and lets each view implementing Styleable apply the given palette
 * and scheme properties.
 */
package com.elsanor.mobifitnessdemo.domain.model.utils

import android.view.View
import android.view.ViewGroup
import com.elsanor.mobifitnessdemo.domain.model.entity.ColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties

object ColorStyler {
    interface Styleable {
        fun applyStyle(colorPalette: ColorPalette, properties: SchemeProperties)
    }

    fun apply(view: View, colorPalette: ColorPalette, properties: SchemeProperties) {
        (view as? Styleable)?.applyStyle(colorPalette, properties)
        // Recurses into every child of a ViewGroup, nested groups included; a parent is styled
        // before its children.
        if (view is ViewGroup) for (i in 0 until view.childCount) apply(view.getChildAt(i), colorPalette, properties)
    }
}
