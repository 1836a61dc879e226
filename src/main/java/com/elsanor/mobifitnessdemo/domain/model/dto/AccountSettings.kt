/*
 * The account profile from the account endpoints. Every field has a default, so a sparse body
 * still parses.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

data class AccountSettings(
    val id: String = "",
    val userName: String = "",
    val phone: String = "",
    val email: String = "",
    val birthday: String = "",
    val relatives: Map<String, CustomerRelative> = emptyMap(),
    val defaultClubId: String = "",
    val balance: Balance = Balance(),
    val statusId: String = ""
) {
    /**
     * Finds the franchise status whose id equals statusId; returns null when none matches.
     */
    fun getCurrentStatus(statuses: List<Status>): Status? = statuses.firstOrNull { it.id == statusId }

    companion object {
        @JvmStatic
        fun newInstance() = AccountSettings()
    }
}
