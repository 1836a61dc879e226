/*
 * Immutable pinned account info state; EMPTY is the hidden default with a blank name and type.
 */
package com.elsanor.mobifitnessdemo.mvp.viewstate

data class AccountPinnedInfoViewState(
    val name: String = "",
    val isVisible: Boolean = false,
    val type: String = ""
) {
    companion object {
        val EMPTY = AccountPinnedInfoViewState()
    }
}
