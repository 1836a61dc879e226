/*
 * Text view whose text color is set from the palette's TEXT entry when applyStyle is called
 * through ColorStyler.Styleable; the SchemeProperties argument is ignored.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elsanor.mobifitnessdemo.domain.model.entity.ColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler

class AppTextView4 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), ColorStyler.Styleable {
    override fun applyStyle(colorPalette: ColorPalette, properties: SchemeProperties) =
        colorPalette.applyValidColor(ColorPalette.TEXT) { setTextColor(it) }
}
