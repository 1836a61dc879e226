package com.elsanor.mobifitnessdemo.utils

import org.joda.time.DateTime
import java.util.Locale

/** Returns a copy of this set changed by [block]; the receiver is left as it is. */
fun <E> Set<E>.update(block: MutableSet<E>.() -> Unit): Set<E> = toMutableSet().apply(block).toSet()

/** Normalises text for case-insensitive search: trimmed and lowercased. */
fun String.prepareForSearch(): String = trim().lowercase(Locale.ROOT)

/** Parses an ISO-8601 date-time; null for blank or malformed text. */
fun String.parseDateTimeOrNull(): DateTime? {
    if (isBlank()) return null
    return try {
        DateTime.parse(trim())
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** Epoch millis 0 stands for "no date". */
fun DateTime.isZero(): Boolean = millis == 0L

fun DateTime.takeIfNotZero(): DateTime? = if (isZero()) null else this

fun String.takeIfNotBlank(): String? = if (isBlank()) null else this
