package com.elsanor.mobifitnessdemo.mvp.viewstate

/** [type] is "shop" or "profile". */
data class AccountPinnedInfoViewState(
        val name: String = "",
        val isVisible: Boolean = false,
        val type: String = ""
) {
    companion object {
        val EMPTY = AccountPinnedInfoViewState()
    }
}
