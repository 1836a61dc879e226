/*
 * A relative linked to an account; relationship may be absent and then stays null.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

data class CustomerRelative(
    val id: String = "",
    val fullName: String = "",
    val relationship: String? = null
)
