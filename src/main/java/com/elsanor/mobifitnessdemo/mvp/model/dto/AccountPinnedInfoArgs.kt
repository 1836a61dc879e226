/*
 * Arguments pairing a customer id with a type, both empty by default.
 */
package com.elsanor.mobifitnessdemo.mvp.model.dto

data class AccountPinnedInfoArgs(
    val customerId: String = "",
    val type: String = ""
)
