/*
 * A room record; id and title may be absent and then stay null.
 */
package com.elsanor.mobifitnessdemo.database

data class Room(
    val id: String? = null,
    val title: String? = null
)
