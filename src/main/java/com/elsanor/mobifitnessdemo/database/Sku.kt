/*
 * A purchasable variant with a price that defaults to 0.0 when absent.
 */
package com.elsanor.mobifitnessdemo.database

data class Sku(
    val id: String = "",
    val title: String? = null,
    val price: Double = 0.0,
    val hasPriceTypes: Boolean = false
)
