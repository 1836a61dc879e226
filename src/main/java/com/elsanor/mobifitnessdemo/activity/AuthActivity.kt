/*
 * Runs phone-number sign-in on a screen without a navigation drawer. The continue button passes
 * the typed phone to the presenter and asks it to load data. The presenter answers with a list of
 * type strings, and each one becomes a button that asks the presenter to select that type. A
 * confirm state then opens the code form, caps the code length and schedules when the resend
 * button comes back. Confirming sends the typed code, and a login closes the screen with
 * RESULT_OK. The type buttons, the resend button and the code hint share selectedType, so resend
 * repeats the type tapped last.
 */
package com.elsanor.mobifitnessdemo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.*
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.AuthTypeSelectingPresenterImpl
import com.elsanor.mobifitnessdemo.mvp.view.AuthTypeSelectingView
import com.elsanor.mobifitnessdemo.mvp.viewstate.AuthConfirmViewState
import com.elsanor.mobifitnessdemo.utils.ErrorUtils
import javax.inject.Inject

class AuthActivity : BaseMvpActivity<AuthTypeSelectingPresenterImpl>(), AuthTypeSelectingView {
    @set:Inject lateinit var mvpPresenter: AuthTypeSelectingPresenterImpl

    override fun getPresenter() = mvpPresenter

    override val activityTitle get() = getString(R.string.auth_title)

    /**
     * Holds the type of the last tapped type button. It starts empty and is reused by the resend
     * button and by the non-call code hint.
     */
    private var selectedType = ""
    /**
     * Has a getter and no stored field, so every read calls findViewById again.
     */
    private val resendButton: Button get() = findViewById(R.id.resendButton)
    private val errorText: TextView get() = findViewById(R.id.errorText)
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending re-enable before a new one
     * is posted.
     */
    private val enableResend = Runnable { resendButton.isEnabled = true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.auth_screen, "auth", hasNavigationDrawer = false)
        findViewById<View>(R.id.continueButton).setOnClickListener {
            // Hides any code form left over from an earlier phone before the new request starts.
            findViewById<View>(R.id.confirmForm).visibility = View.GONE
            presenter.setPhone(findViewById<EditText>(R.id.phoneInput).text.toString())
            presenter.loadData()
        }
        resendButton.setOnClickListener { presenter.selectType(selectedType) }
        findViewById<View>(R.id.confirmButton).setOnClickListener { presenter.confirm(findViewById<EditText>(R.id.codeInput).text.toString()) }
    }

    override fun onTypesLoaded(types: List<String>) {
        errorText.text = ""
        val typeList = findViewById<LinearLayout>(R.id.typeList)
        // Existing buttons are removed first, so a reload replaces the list instead of adding to
        // it.
        typeList.removeAllViews()
        types.forEach { type ->
            typeList.addView(Button(this).apply {
                text = getString(R.string.auth_type, type)
                tag = type
                setOnClickListener {
                    selectedType = type
                    presenter.selectType(type)
                }
            })
        }
    }

    override fun onConfirmStateChanged(state: AuthConfirmViewState) {
        errorText.text = ""
        findViewById<View>(R.id.confirmForm).visibility = View.VISIBLE
        // The call state shows the expected code length. Every other state names the selected type
        // instead.
        findViewById<TextView>(R.id.codeHint).text = if (state.state == AuthConfirmViewState.STATE_FORM_CALL) {
            getString(R.string.auth_code_call, state.codeLength)
        } else {
            getString(R.string.auth_code, selectedType)
        }
        // Replaces any earlier filters, so input is capped at codeLength characters, for example 4
        // for a four-digit code.
        findViewById<EditText>(R.id.codeInput).filters = arrayOf(InputFilter.LengthFilter(state.codeLength))
        resendButton.isEnabled = false
        resendButton.removeCallbacks(enableResend)
        // The delay is the time left until resendAllowedAt. With a resend time 60 s ahead it is
        // 60000 ms. If that moment has already passed, the delay is zero or negative and the
        // button is re-enabled without waiting.
        resendButton.postDelayed(enableResend, state.resendAllowedAt.millis - System.currentTimeMillis())
        // Opens the bot link in whatever app handles ACTION_VIEW for that URI.
        if (state.telegramBotNavigationIsNeeded) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.telegramBotLink)))
        }
    }

    override fun onLoggedIn() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onError(throwable: Throwable) {
        errorText.text = ErrorUtils.getErrorMessageText(throwable, spellingResHelper)
    }
}
