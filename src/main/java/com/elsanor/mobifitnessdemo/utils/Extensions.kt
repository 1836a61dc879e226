/*
 * Small helpers for copying sets, normalizing search text and handling joda DateTime values, where
 * epoch millisecond 0 counts as no date.
 */
package com.elsanor.mobifitnessdemo.utils

import org.joda.time.DateTime
import java.util.Locale

/**
 * Returns a changed copy and leaves the receiver untouched.
 */
fun <E> Set<E>.update(block: MutableSet<E>.() -> Unit): Set<E> = toMutableSet().apply(block)

fun String.prepareForSearch() = trim().lowercase(Locale.ROOT)

/**
 * Gives null instead of throwing when the trimmed text cannot be parsed.
 */
fun String.parseDateTimeOrNull() = runCatching { DateTime.parse(trim()) }.getOrNull()

fun DateTime.isZero() = millis == 0L

fun DateTime.takeIfNotZero() = if (isZero()) null else this

fun String.takeIfNotBlank() = if (isBlank()) null else this
