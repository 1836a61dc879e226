/*
 * A trainer record; id and name may be absent and then stay null.
 */
package com.elsanor.mobifitnessdemo.database

data class Trainer(
    val id: String? = null,
    val name: String? = null
)
