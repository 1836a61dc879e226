package com.elsanor.mobifitnessdemo.domain.model.dto

/** Settings of the account owner or of one relative; [relatives] is keyed by relative id. */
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
    fun getCurrentStatus(statuses: List<Status>): Status? = statuses.firstOrNull { it.id == statusId }

    companion object {
        @JvmStatic
        fun newInstance() = AccountSettings()
    }
}
