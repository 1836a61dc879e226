/*
 * Drives the phone login flow: it loads the confirmation channels available for a phone, requests
 * a code over the chosen channel and confirms the entered code. Every request reads the phone from
 * the state object, so setPhone must run before loadData, selectType or confirm. Results and
 * errors go to the attached view, if there is one.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.AuthLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.AuthTypeSelectingPresenter
import com.elsanor.mobifitnessdemo.mvp.view.AuthTypeSelectingView
import com.elsanor.mobifitnessdemo.mvp.viewstate.AuthConfirmViewState
import javax.inject.Inject
import org.joda.time.DateTime

class AuthTypeSelectingPresenterImpl @Inject constructor(
    accountLogic: AccountLogic,
    private val authLogic: AuthLogic
) : BaseAppPresenter<AuthTypeSelectingView>(accountLogic), AuthTypeSelectingPresenter {

    private var state = AuthConfirmViewState.EMPTY

    /**
     * Replaces the whole state, so any earlier code length, resend time or bot link is dropped.
     */
    fun setPhone(phone: String) {
        state = AuthConfirmViewState(phone = phone)
    }

    override fun loadData() {
        authLogic.getTypes(state.phone).handleThreads().subscribe({ view?.onTypesLoaded(it) }, { view?.onError(it) })
    }

    override fun selectType(type: String) {
        authLogic.requestCode(state.phone, type).handleThreads().subscribe({ response ->
            val now = DateTime.now()
            state = state.copy(
                state = formState(type),
                codeLength = response.codeLength,
                resendAllowedAt = now.plusMillis(AuthConfirmViewState.RESEND_DELAY),
                telegramBotLink = response.telegramBotLink.orEmpty(),
                telegramBotLinkUpdatedAt = now
            )
            // When the new state asks for bot navigation, the navigation time is stamped only
            // after the view has received the state, and only while a view is attached.
            view?.let {
                it.onConfirmStateChanged(state)
                if (state.telegramBotNavigationIsNeeded) state = state.copy(telegramBotNavigatedAt = now)
            }
        }, { view?.onError(it) })
    }

    fun confirm(code: String) {
        authLogic.confirm(state.phone, code).handleThreads().subscribe({ view?.onLoggedIn() }, { view?.onError(it) })
    }

    /**
     * Any type other than call, whatsapp or telegram, including an unknown string, falls back to
     * the SMS form.
     */
    private fun formState(type: String) = when (type) {
        "call" -> AuthConfirmViewState.STATE_FORM_CALL
        "whatsapp" -> AuthConfirmViewState.STATE_FORM_WHATSAPP
        "telegram" -> AuthConfirmViewState.STATE_FORM_TELEGRAM
        else -> AuthConfirmViewState.STATE_FORM_SMS
    }
}
