package com.elsanor.mobifitnessdemo.domain.model.entity

/**
 * The palette as styled widgets see it: colours named by enum value
 * (1 primary, 2 primaryDark, 3 accent, 4 background, 5 text, 6 hint, 7 disabled; 0 means none).
 *
 * It has no `background` member on purpose: AppCheckBox4 styles itself inside
 * `colorPalette.run { }`, where such a member would hide the view's own `background`.
 * The named colours live in [DesignColorPalette].
 */
abstract class ColorPalette {

    companion object {
        const val PRIMARY = 1
        const val PRIMARY_DARK = 2
        const val ACCENT = 3
        const val BACKGROUND = 4
        const val TEXT = 5
        const val HINT = 6
        const val DISABLED = 7
    }

    abstract fun colorOf(enumValue: Int): Int?

    /** Runs [block] only when [enumValue] names a colour. */
    fun applyValidColor(enumValue: Int, block: (Int) -> Unit) {
        colorOf(enumValue)?.let(block)
    }

    /** Always runs [block], with null for each value that names no colour. */
    fun applyColor(first: Int, second: Int, third: Int, block: (Int?, Int?, Int?) -> Unit) {
        block(colorOf(first), colorOf(second), colorOf(third))
    }
}
