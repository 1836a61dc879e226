/*
 * A club record from the API. The id is numeric while franchiseId is a string, and text fields the
 * body lacks stay null.
 */
package com.elsanor.mobifitnessdemo.database

data class Club(
    val id: Long = 0,
    val title: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val integration: String? = null,
    val franchiseId: String = ""
)
