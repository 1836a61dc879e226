/*
 * A checkbox whose text, hint, background and button icon colours are picked by colour-role
 * numbers read from XML attributes and filled in from a ColorPalette when applyStyle runs. The
 * constructors that take attributes call initAttrs, which stores those numbers and puts in a
 * default selector button drawable if the layout gave none. In the layout editor, initAttrs also
 * applies a preview palette straight away. Each applyStyle call builds an icon tint list from the
 * three icon roles and sets it on the current button drawable.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat

import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.entity.ColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler

class AppCheckBox4 : AppCompatCheckBox, ColorStyler.Styleable {

    /**
     * All six role numbers start at 0 and stay 0 when the view is built through the one-argument
     * constructor, because only the attribute constructors call initAttrs.
     */
    private var iconTintEnum = 0
    private var iconTintActivatedEnum = 0
    private var iconTintDisabledEnum = 0

    private var bgTintEnum = 0
    private var textTintEnum = 0
    private var hintTintEnum = 0

    /**
     * Holds the tint list built by the most recent applyStyle call that had a non-null base icon
     * colour; nothing else writes it.
     */
    private var iconColorStateList: ColorStateList? = null

    /**
     * Skips initAttrs, so no default button drawable is installed here and every role stays 0.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(attrs)
    }


    private fun initAttrs(attrs: AttributeSet?) {
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppCheckBox4)
        bgTintEnum = typedArray.getInt(R.styleable.AppCheckBox4_cbBgTint, bgTintEnum)
        textTintEnum = typedArray.getInt(R.styleable.AppCheckBox4_cbTextTint, textTintEnum)
        hintTintEnum = typedArray.getInt(R.styleable.AppCheckBox4_cbHintTint, hintTintEnum)
        iconTintEnum = typedArray.getInt(R.styleable.AppCheckBox4_cbIconTint, iconTintEnum)
        // The activated and disabled roles fall back to the icon role just read on the line
        // before, so that read must stay first; with only cbIconTint set to 2, all three icon
        // roles become 2.
        iconTintActivatedEnum = typedArray.getInt(R.styleable.AppCheckBox4_cbIconTintActivated, iconTintEnum)
        iconTintDisabledEnum = typedArray.getInt(R.styleable.AppCheckBox4_cbIconTintDisabled, iconTintEnum)
        typedArray.recycle()

        // A button drawable set by the layout or style is kept, and the selector is used only when
        // there is none.
        if (CompoundButtonCompat.getButtonDrawable(this) == null) {
            buttonDrawable = DrawableProcessor.with(context)
                .getDrawable(R.drawable.selector_checkable_rect)
        }
        if (this.isInEditMode) {
            applyStyle(SchemePreviewHelper.colorPalette(), SchemePreviewHelper.schemeProperties())
        }
    }

    /**
     * Runs with colorPalette as the receiver, so applyValidColor and applyColor resolve against
     * it.
     */
    override fun applyStyle(colorPalette: ColorPalette, properties: SchemeProperties) = colorPalette.run {
        applyValidColor(textTintEnum) { setTextColor(it) }
        applyValidColor(hintTintEnum) { setHintTextColor(it) }
        applyValidColor(bgTintEnum) {
            // A plain colour background or no background is replaced by a solid colour, while any
            // other drawable keeps its shape and only gets a tint list.
            if (background is ColorDrawable || background == null) {
                setBackgroundColor(it)
            } else {
                ViewCompat.setBackgroundTintList(this@AppCheckBox4, ColorStateList.valueOf(it))
            }
        }
        applyColor(
            iconTintEnum, iconTintActivatedEnum, iconTintDisabledEnum,
            { drawableTint, drawableTintActivated, drawableTintDisabled ->
                if (drawableTint != null) {
                    // The tint goes onto whatever drawable is installed now, which may be the
                    // default selector from initAttrs.
                    val drawable = CompoundButtonCompat.getButtonDrawable(this@AppCheckBox4)
                    iconColorStateList = ColorProcessor(context).getColorStateList(
                        drawableTint, drawableTintActivated, drawableTintDisabled
                    )
                    buttonDrawable = DrawableProcessor.with(context).setTintList(drawable, iconColorStateList)
                }
            }
        )
    }

}
