package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.entity.DesignColorPalette
import com.elsanor.mobifitnessdemo.domain.model.entity.SchemeProperties
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppCheckBox4StyleTest {

    private val palette = DesignColorPalette(
        primary = 0xFF000001.toInt(),
        primaryDark = 0xFF000002.toInt(),
        accent = 0xFF000003.toInt(),
        background = 0xFF000004.toInt(),
        text = 0xFF000005.toInt(),
        hint = 0xFF000006.toInt(),
        disabled = 0xFF000007.toInt()
    )

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun checkBox(vararg attrs: Pair<Int, String>): AppCheckBox4 {
        @Suppress("DEPRECATION")
        val builder = Robolectric.buildAttributeSet()
        attrs.forEach { (attr, value) -> builder.addAttribute(attr, value) }
        return AppCheckBox4(context, builder.build())
    }

    private fun iconTint(box: AppCheckBox4): ColorStateList {
        val field = AppCheckBox4::class.java.getDeclaredField("iconColorStateList")
        field.isAccessible = true
        return field.get(box) as ColorStateList
    }

    private fun ColorStateList.normal() = getColorForState(intArrayOf(android.R.attr.state_enabled), 0)
    private fun ColorStateList.activated() =
        getColorForState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_activated), 0)
    private fun ColorStateList.disabled() = getColorForState(intArrayOf(), 0)

    @Test
    fun colorStylerAppliesTheEnumColorsToEveryCheckBoxInTheTree() {
        val full = checkBox(
            R.attr.cbBgTint to "primary",
            R.attr.cbHintTint to "hint",
            R.attr.cbIconTintActivated to "primaryDark",
            R.attr.cbIconTintDisabled to "disabled",
            R.attr.cbIconTint to "accent",
            R.attr.cbTextTint to "text"
        )
        val iconOnly = checkBox(R.attr.cbIconTint to "accent", R.attr.cbBgTint to "background")
        iconOnly.background = null
        val root = LinearLayout(context).apply {
            addView(full)
            addView(LinearLayout(context).apply { addView(iconOnly) })
        }

        ColorStyler.apply(root, palette, SchemeProperties())

        assertEquals(palette.text, full.currentTextColor)
        assertEquals(palette.hint, full.hintTextColors.defaultColor)
        assertEquals(palette.primary, ViewCompat.getBackgroundTintList(full)!!.defaultColor)
        assertEquals(palette.background, (iconOnly.background as ColorDrawable).color)
        iconTint(full).let {
            assertEquals(palette.accent, it.normal())
            assertEquals(palette.primaryDark, it.activated())
            assertEquals(palette.disabled, it.disabled())
        }
        iconTint(iconOnly).let {
            assertEquals(palette.accent, it.normal())
            assertEquals(palette.accent, it.activated())
            assertEquals(palette.accent, it.disabled())
        }
    }
}
