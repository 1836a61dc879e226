/*
 * Parameters for a nomenclature listing. clubId is the only non-null id, the other ids and the
 * date are optional, and both flags default to false.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

import org.joda.time.DateTime

data class NomenclaturesArgs(
    val clubId: String = "",
    val activityId: String? = null,
    val date: DateTime? = null,
    val trainerId: String? = null,
    val prolongServiceId: String? = null,
    val customerId: String? = null,
    val onlySelect: Boolean = false,
    val finishWhenSuccess: Boolean = false
)
