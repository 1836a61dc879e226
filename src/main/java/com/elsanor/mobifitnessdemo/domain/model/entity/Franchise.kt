package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.api.models.NavigationItem
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerScheme
import com.elsanor.mobifitnessdemo.domain.model.dto.Status

/**
 * [designs] maps a design name to its colour names and hex values; [screens] maps a screen key
 * (for example "startscreen") to the design it uses. [scheduleItemLabels] turns on the
 * new/commercial/first-free/pre-entry labels of schedule items.
 */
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
