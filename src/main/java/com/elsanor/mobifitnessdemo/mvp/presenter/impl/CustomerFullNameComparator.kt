/*
 * Orders customer relatives alphabetically by full name, ignoring case by lowercasing both names
 * in the device's default locale before comparing.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerRelative

import java.util.Locale

import kotlin.comparisons.compareValues

class CustomerFullNameComparator : Comparator<CustomerRelative> {
    override fun compare(a: CustomerRelative, b: CustomerRelative): Int = compareValues(a.fullName.toLowerCase(Locale.getDefault()), b.fullName.toLowerCase(Locale.getDefault()))
}
