/*
 * Formats an amount with a fixed number of decimals and an optional trailing currency.
 */
package com.elsanor.mobifitnessdemo.domain.model.utils

import java.util.Locale

data class MoneyFormat(
    val currency: String = "",
    val decimals: Int = 2
) {
    fun format(value: Double): String {
        // Negative decimals become 0; ROOT locale gives a dot separator, e.g. 3.456 with 2
        // decimals and "EUR" gives "3.46 EUR".
        val number = String.format(Locale.ROOT, "%.${decimals.coerceAtLeast(0)}f", value)
        return if (currency.isBlank()) number else "$number $currency"
    }
}
