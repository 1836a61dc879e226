/*
 * Holds colour-scheme flags; a scheme counts as light unless isDark is set.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

data class SchemeProperties(
    val isDark: Boolean = false
)
