package com.elsanor.mobifitnessdemo.utils

import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerScheme

object ProfileUtils {

    /**
     * True when a field that [scheme] requires is blank in [settings]. Field names other than
     * "userName", "phone", "email" and "birthday" are ignored.
     */
    @JvmStatic
    fun isCustomerDataUpdateRequired(settings: AccountSettings, scheme: CustomerScheme): Boolean =
            scheme.requiredFields.any { field ->
                when (field) {
                    "userName" -> settings.userName.isBlank()
                    "phone" -> settings.phone.isBlank()
                    "email" -> settings.email.isBlank()
                    "birthday" -> settings.birthday.isBlank()
                    else -> false
                }
            }
}
