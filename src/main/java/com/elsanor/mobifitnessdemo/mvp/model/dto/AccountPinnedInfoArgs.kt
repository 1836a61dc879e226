package com.elsanor.mobifitnessdemo.mvp.model.dto

/** [type] is "shop" for the shopping screen; anything else shows as a profile. */
data class AccountPinnedInfoArgs(
        val customerId: String = "",
        val type: String = ""
)
