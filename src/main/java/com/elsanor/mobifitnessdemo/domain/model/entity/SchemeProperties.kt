package com.elsanor.mobifitnessdemo.domain.model.entity

data class SchemeProperties(
    val cornerRadius: Int = 0,
    val isDark: Boolean = false
)
