/*
 * Franchise settings from the API: design maps, per-screen info, scheme properties, customer
 * scheme, statuses, drawer items and the drawable pack name. Every field has a default, so a block
 * the body lacks parses as empty instead of failing.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.api.models.NavigationItem
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerScheme
import com.elsanor.mobifitnessdemo.domain.model.dto.Status

data class Franchise(
    val id: String = "",
    val title: String = "",
    val country: String = "",
    val disabled: Boolean = false,
    val designs: Map<String, Map<String, String>> = emptyMap(),
    val screens: Map<String, ScreenInfo> = emptyMap(),
    val schemeProperties: SchemeProperties = SchemeProperties(),
    val customerScheme: CustomerScheme = CustomerScheme(),
    val statuses: List<Status> = emptyList(),
    val navigation: List<NavigationItem> = emptyList(),
    val drawablePack: String = "fitness",
    val scheduleItemLabels: Boolean = false
)
