/*
 * Decides whether the profile must be completed. The result is true as soon as any field the
 * scheme requires is blank in the settings. An unrecognised field name maps to a non-blank text,
 * so it never counts as missing, and an empty requiredFields list gives false.
 */
package com.elsanor.mobifitnessdemo.utils

import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerScheme

object ProfileUtils {
    fun isCustomerDataUpdateRequired(settings: AccountSettings, scheme: CustomerScheme) = scheme.requiredFields.any {
        when (it) {
            "userName" -> settings.userName
            "phone" -> settings.phone
            "email" -> settings.email
            "birthday" -> settings.birthday
            else -> "known"
        }.isBlank()
    }
}
