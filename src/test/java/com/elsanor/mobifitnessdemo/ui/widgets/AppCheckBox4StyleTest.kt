/*
 * Checks that ColorStyler walks a view tree, including a nested group, and colours every
 * AppCheckBox4 according to the palette names given in its attributes.
 */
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
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun checkBox(vararg attrs: Pair<Int, String>) =
        AppCheckBox4(context, Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build())

    /**
     * Reads the private icon tint by reflection and samples it for three states: enabled, enabled
     * plus activated, and no state; 0 is returned when no colour matches.
     */
    private fun iconTints(box: AppCheckBox4): List<Int> {
        val field = AppCheckBox4::class.java.getDeclaredField("iconColorStateList")
        val tint = field.apply { isAccessible = true }.get(box) as ColorStateList
        val enabled = android.R.attr.state_enabled
        return listOf(intArrayOf(enabled), intArrayOf(enabled, android.R.attr.state_activated), intArrayOf())
            .map { tint.getColorForState(it, 0) }
    }

    @Test
    fun colorStylerAppliesTheEnumColorsToEveryCheckBoxInTheTree() {
        // The palette holds seven distinct values, so each assertion shows which slot a name maps
        // to: primary 1, primaryDark 2, accent 3, background 4, text 5, hint 6, disabled 7.
        val full = checkBox(R.attr.cbBgTint to "primary", R.attr.cbHintTint to "hint",
            R.attr.cbIconTintActivated to "primaryDark", R.attr.cbIconTintDisabled to "disabled",
            R.attr.cbIconTint to "accent", R.attr.cbTextTint to "text")
        val iconOnly = checkBox(R.attr.cbIconTint to "accent", R.attr.cbBgTint to "background")
        // With no activated or disabled tint, the icon is expected to use the accent colour in all
        // three states. The cleared background is expected to come back as a ColorDrawable of the
        // background colour.
        iconOnly.background = null
        val root = LinearLayout(context).apply {
            addView(full)
            addView(LinearLayout(context).apply { addView(iconOnly) })
        }

        ColorStyler.apply(root, DesignColorPalette(1, 2, 3, 4, 5, 6, 7), SchemeProperties())

        assertEquals(5, full.currentTextColor)
        assertEquals(6, full.hintTextColors.defaultColor)
        assertEquals(1, ViewCompat.getBackgroundTintList(full)!!.defaultColor)
        assertEquals(4, (iconOnly.background as ColorDrawable).color)
        assertEquals(listOf(3, 2, 7), iconTints(full))
        assertEquals(listOf(3, 3, 3), iconTints(iconOnly))
    }
}
