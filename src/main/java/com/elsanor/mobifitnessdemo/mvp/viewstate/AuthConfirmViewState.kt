/*
 * Holds the immutable state of the authentication confirmation screen: form state, phone, code
 * length, resend time, Telegram bot link timestamps, loading flag and error.
 */
package com.elsanor.mobifitnessdemo.mvp.viewstate

import com.elsanor.mobifitnessdemo.utils.isZero

import org.joda.time.DateTime

data class AuthConfirmViewState(
        val state: String = STATE_PREPARE,
        val phone: String = "",
        val codeLength: Int = 0,
        val resendAllowedAt: DateTime = DateTime(0),
        val telegramBotLink: String = "",
        val telegramBotLinkUpdatedAt: DateTime = DateTime(0),
        val telegramBotNavigatedAt: DateTime = DateTime(0),
        val isLoading: Boolean = false,
        val exception: Throwable? = null
) {
    /**
     * True only when the link timestamp passes the isZero check as nonzero, the link is not blank
     * and navigation happened strictly before the update. For example, with the defaults all times
     * are DateTime(0), which gives false.
     */
    val telegramBotNavigationIsNeeded: Boolean get() = !telegramBotLinkUpdatedAt.isZero()
            && !telegramBotLink.isBlank()
            && telegramBotNavigatedAt.isBefore(telegramBotLinkUpdatedAt)

    companion object {
        const val RESEND_DELAY = 60_000
        const val STATE_PREPARE = "state_prepare"
        const val STATE_FORM_SMS = "state_form_sms"
        const val STATE_FORM_CALL = "state_form_call"
        const val STATE_FORM_WHATSAPP = "state_form_whatsapp"
        const val STATE_FORM_TELEGRAM = "state_form_telegram"
        const val STATE_NO_VARIANTS = "state_no_variants"

        val EMPTY = AuthConfirmViewState()
    }
}
