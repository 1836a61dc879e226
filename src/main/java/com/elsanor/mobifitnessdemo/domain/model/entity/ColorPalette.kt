/*
 * Maps the integer color slots, PRIMARY to DISABLED, to concrete colors. Subclasses supply
 * colorOf, and the two helpers pass its result to a callback.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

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

    fun applyValidColor(enumValue: Int, block: (Int) -> Unit) {
        // block runs only for a slot with a color; an unknown slot is skipped silently.
        colorOf(enumValue)?.let(block)
    }

    /**
     * All three values are passed even when some are null, so block must handle missing colors.
     */
    fun applyColor(first: Int, second: Int, third: Int, block: (Int?, Int?, Int?) -> Unit) =
        block(colorOf(first), colorOf(second), colorOf(third))
}
