/*
 * A franchise rule listing the required customer fields; empty by default.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

data class CustomerScheme(val requiredFields: List<String> = emptyList())
