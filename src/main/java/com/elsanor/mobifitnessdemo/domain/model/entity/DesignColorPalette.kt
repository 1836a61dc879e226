/*
 * A ColorPalette backed by seven fixed color ints, one for each slot constant.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

data class DesignColorPalette(
    val primary: Int,
    val primaryDark: Int,
    val accent: Int,
    val background: Int,
    val text: Int,
    val hint: Int,
    val disabled: Int
) : ColorPalette() {
    /**
     * Any value outside the seven slots, such as 0 or 8, returns null, so applyValidColor skips
     * it.
     */
    override fun colorOf(enumValue: Int): Int? = when (enumValue) {
        PRIMARY -> primary
        PRIMARY_DARK -> primaryDark
        ACCENT -> accent
        BACKGROUND -> background
        TEXT -> text
        HINT -> hint
        DISABLED -> disabled
        else -> null
    }
}
