/*
 * Button that takes its colors from a ColorPalette when styling code calls applyStyle through
 * ColorStyler.Styleable: the background follows the palette's PRIMARY entry, and the text is
 * always white.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.elsanor.mobifitnessdemo.domain.model.entity.ColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler

class AppMaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs), ColorStyler.Styleable {
    override fun applyStyle(colorPalette: ColorPalette, properties: SchemeProperties) {
        colorPalette.applyValidColor(ColorPalette.PRIMARY) { setBackgroundColor(it) }
        // The text color is fixed, so neither the palette nor properties affects it.
        setTextColor(Color.WHITE)
    }
}
