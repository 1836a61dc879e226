/*
 * A franchise status entry, matched by id in AccountSettings.getCurrentStatus.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

data class Status(
    val id: String = "",
    val title: String? = null
)
