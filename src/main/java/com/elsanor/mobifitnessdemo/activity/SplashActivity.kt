/*
 * Runs the app's start screen. It loads startup data through the presenter, then waits until the
 * content frame has a real size before trying quick login. Whether quick login succeeds or fails,
 * it then picks the next screen: profile refill, club list, loyalty intro, event rating, the main
 * screen, or a task stack built from a push link. Screens started for a result report back through
 * onActivityResult, where the request codes below pick up the routing again. Load errors show an
 * error block with a retry button.
 */
package com.elsanor.mobifitnessdemo.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.android.integration.AnalyticsManager
import com.elsanor.mobifitnessdemo.android.integration.PushNotificationManager
import com.elsanor.mobifitnessdemo.android.integration.ServiceManager
import com.elsanor.mobifitnessdemo.application.Config
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler
import com.elsanor.mobifitnessdemo.mvp.presenter.SplashPresenter
import com.elsanor.mobifitnessdemo.mvp.view.SplashView
import com.elsanor.mobifitnessdemo.ui.common.startDesignClubList
import com.elsanor.mobifitnessdemo.ui.common.startDesignEventRating
import com.elsanor.mobifitnessdemo.ui.common.startDesignMain
import com.elsanor.mobifitnessdemo.ui.common.startDesignRefilling
import com.elsanor.mobifitnessdemo.ui.common.startFranchiseCountryList
import com.elsanor.mobifitnessdemo.ui.dialog.AlertDialogFragment
import com.elsanor.mobifitnessdemo.ui.widgets.AppLinearLayout
import com.elsanor.mobifitnessdemo.ui.widgets.AppMaterialButton
import com.elsanor.mobifitnessdemo.ui.widgets.AppTextView4
import com.elsanor.mobifitnessdemo.utils.ErrorUtils
import com.elsanor.mobifitnessdemo.utils.Prefs
import com.elsanor.mobifitnessdemo.utils.ProfileUtils
import com.elsanor.mobifitnessdemo.utils.ViewUtils
import javax.inject.Inject

class SplashActivity : BaseMvpActivity<SplashPresenter>(), SplashView {

    companion object {
        /**
         * These codes match each launched screen to its branch in onActivityResult, so they must
         * stay distinct.
         */
        private const val REQUEST_EVENT_RATING = 1
        private const val REQUEST_UPDATE_PROFILE = 2
        private const val REQUEST_SELECT_CLUB = 3
        private const val REQUEST_SELECT_FRANCHISE = 4

        private const val ACTION_PUSH = "com.elsanor.mobifitnessdemo.ACTION_PUSH"
        private const val EXTRA_PUSH_URL = "EXTRA_PUSH_URL"

        /**
         * The link is stored as a string under EXTRA_PUSH_URL next to ACTION_PUSH;
         * launchNextActivity checks that action and parses the string back into a Uri.
         */
        fun createPushIntent(context: Context, pushUri: Uri): Intent {
            return Intent(context, SplashActivity::class.java)
                .setAction(ACTION_PUSH)
                .putExtra(EXTRA_PUSH_URL, pushUri.toString())
        }

        /**
         * Clearing the task and starting a new one makes this splash the only activity in a fresh
         * task.
         */
        fun createNewTaskIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    @Inject lateinit var serviceManager: ServiceManager

    @Inject lateinit var pushNotificationManager: PushNotificationManager

    @Inject lateinit var mvpPresenter: SplashPresenter

    @Inject lateinit var analyticsManager: AnalyticsManager

    override fun restartOnThemeChange(): Boolean = false

    override fun getPresenter(): SplashPresenter {
        return mvpPresenter
    }

    /**
     * The base class's overload with layout and design arguments is called instead of the
     * one-argument onCreate, which lint would otherwise report as a missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState,
            layoutResId = R.layout.activity_splash,
            design = "none",
            hasNavigationDrawer = false
        )
        if (Config.showLogoOnSplash()) {
            setLogoSize()
        } else {
            findViewById<ImageView>(R.id.logo).visibility = View.GONE
        }

        // The first load starts at once with the error block hidden; retry repeats the same two
        // steps.
        presenter.loadData()
        setErrorVisible(false)
        findViewById<AppMaterialButton>(R.id.retryButton).setOnClickListener {
            presenter.loadData()
            setErrorVisible(false)
        }

        // Quick login waits until the frame has been measured, and both callbacks go on to
        // routing, so a failed quick login still moves past the splash.
        findViewById<View>(R.id.activityFrame).afterMeasured {
            webHelper.processQuickLogin({
                launchNextActivityIfNeeded()
            }, {
                launchNextActivityIfNeeded()
            })
        }

        analyticsManager.sendEvent("on_application_launch", emptyMap())

        applyStyle()
    }

    private fun applyStyle() {
        // Without a "startscreen" entry the layout keeps its default colors.
        val startScreenInfo = franchisePrefs.getScreenInfo("startscreen") ?: return
        val colors = franchisePrefs.getColorPalette(startScreenInfo.design)
        val properties = franchisePrefs.schemeProperties

        window.decorView.setBackgroundColor(colors.background)
        window.statusBarColor = colors.primaryDark

        ColorStyler.apply(findViewById<FrameLayout>(R.id.rootView), colors, properties)
    }

    override fun selectFranchise() {
        finish()
        startFranchiseCountryList(REQUEST_SELECT_FRANCHISE)
    }

    /**
     * A logged-in user whose saved settings fall short of the franchise customer scheme goes to
     * the refill screen first. Its result, REQUEST_UPDATE_PROFILE, resumes routing at
     * launchNextActivity.
     */
    override fun launchNextActivityIfNeeded() {
        presenter.handleAppLaunch()

        serviceManager.schedulePushMessagingTokenUpdate()

        if (accountPrefs.isLoggedIn
            && ProfileUtils.isCustomerDataUpdateRequired(
                accountPrefs.getSettings(),
                franchisePrefs.customerScheme
            )
        ) {
            startDesignRefilling(REQUEST_UPDATE_PROFILE)
        } else {
            launchNextActivity()
        }
    }

    /**
     * Checks run in order: push link, club selection, one-time loyalty intro, rating unless
     * skipped, then the main screen.
     */
    private fun launchNextActivity(skipRatingDialog: Boolean = false) {
        if (intent?.action == ACTION_PUSH) {
            val pushUri = Uri.parse(intent.getStringExtra(EXTRA_PUSH_URL) ?: "")
            // The push task stack is built for the current club id, and the splash closes behind
            // it.
            pushNotificationManager.getTaskStackBuilder(this, clubPrefs.id, pushUri).startActivities()
            finish()
        } else {
            if (presenter.needToSelectClub()) {
                // The splash stays open so the club list's result comes back here.
                startDesignClubList(isFirstLaunch = true, requestCode = REQUEST_SELECT_CLUB)
                return
            }

            if (Config.hasHomeScreenLoyaltyIntro() && !Prefs.getBoolean(R.string.pref_loyalty_intro_activity_shown)) {
                // The flag is saved before the intro starts, so the intro is offered only once
                // even if the user leaves it early.
                Prefs.putBoolean(R.string.pref_loyalty_intro_activity_shown, true)
                startActivity(Intent(this, LoyaltyIntroActivity::class.java))
                finish()
            } else {
                if (presenter.needToShowRating() && !skipRatingDialog) {
                    // After the rating screen returns, launchNextActivity runs with
                    // skipRatingDialog = true so the rating is not shown a second time.
                    startDesignEventRating(REQUEST_EVENT_RATING)
                    return
                }

                startDesignMain()
                finish()
            }
        }
    }

    private fun setLogoSize() {
        // With inJustDecodeBounds set, only the image's size is read into options and no bitmap is
        // allocated.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, R.drawable.splash_logo, options)

        // Example: a 60 percent setting on a 1080 px wide screen gives a width of 648. A 400x200
        // image then gets a height of 648 * 200 / 400 = 324. The multiplication runs before the
        // integer division, which keeps precision.
        val widthPercent = resources.getInteger(R.integer.splash_logo_width_percent) / 100.0
        val newWidth = (ViewUtils.getScreenWidth(this) * widthPercent).toInt()
        findViewById<ImageView>(R.id.logo).layoutParams.width = newWidth
        findViewById<ImageView>(R.id.logo).layoutParams.height = newWidth * options.outHeight / options.outWidth
        findViewById<ImageView>(R.id.logo).requestLayout()
    }

    override fun onError(throwable: Throwable) {
        // The message text comes from ErrorUtils, using spellingResHelper for the wording.
        findViewById<AppTextView4>(R.id.errorText).text = ErrorUtils.getErrorMessageText(throwable, spellingResHelper)
        setErrorVisible(true)
    }

    private fun setErrorVisible(visible: Boolean) {
        findViewById<AppLinearLayout>(R.id.errorContainer).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code is ignored here after the base class has handled it.
        when (requestCode) {
            REQUEST_EVENT_RATING -> launchNextActivity(skipRatingDialog = true)
            REQUEST_UPDATE_PROFILE -> launchNextActivity()
            REQUEST_SELECT_CLUB -> onSelectClubResult(resultCode)
            REQUEST_SELECT_FRANCHISE -> onSelectFranchiseResult(resultCode)
        }
    }

    private fun onSelectClubResult(resultCode: Int) {
        // Cancelling the club list closes the splash. Any other result reloads the startup data.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish()
        } else {
            presenter.loadData()
        }
    }

    private fun onSelectFranchiseResult(resultCode: Int) {
        // A non-cancelled franchise result needs no action here.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    override fun showBlockingDialog() {
        // The dialog cannot be dismissed, and it sets no buttons here, so it blocks the splash.
        AlertDialogFragment.AlertDialogBuilder(this)
            .setMessage(spellingResHelper.getString(R.string.application_disabled_contact_administrator))
            .setCancelable(false)
            .build()
            .show(supportFragmentManager, null)
    }

    // Runs the block once the view has been laid out with a non-zero size
    private inline fun View.afterMeasured(crossinline block: View.() -> Unit) {
        // Layout passes with a zero size leave the listener in place. The first pass with a real
        // size removes the listener before running block, so block runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    block()
                }
            }
        })
    }
}
