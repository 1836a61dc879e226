/*
 * A workout kind; color is a hex string with a fixed default, and group is optional.
 */
package com.elsanor.mobifitnessdemo.database

data class Workout(
    val id: String = "",
    val title: String = "",
    val color: String = "#9E9E9E",
    val group: Group? = null
)
