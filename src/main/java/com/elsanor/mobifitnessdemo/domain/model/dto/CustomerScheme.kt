package com.elsanor.mobifitnessdemo.domain.model.dto

/** [requiredFields] holds AccountSettings field names: "userName", "phone", "email", "birthday". */
data class CustomerScheme(val requiredFields: List<String> = emptyList())
