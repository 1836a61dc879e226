/*
 * A workout group; position gives its order and defaults to 0.
 */
package com.elsanor.mobifitnessdemo.database

data class Group(
    val id: String? = null,
    val title: String? = null,
    val position: Int = 0
)
