/*
 * Shared base for the app's screens: onCreate runs a fixed setup chain (injection hook, resource
 * wrapping, theme, content view, toolbar, drawer navigation, home icon, keyboard mode, title), and
 * subclasses steer it by overriding the open properties and hooks rather than by reordering it.
 * Later lifecycle callbacks continue the flow: onPostCreate decides whether an auth screen must be
 * shown, onResume either performs a deferred recreation or loads data, and onActivityResult routes
 * results to auth, payment or share handling. The remaining helpers (calling the club, calendar
 * inserts, sharing, snackbars) read the injected preference objects.
 */
package com.elsanor.mobifitnessdemo.ui.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.provider.CalendarContract
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.android.job.PointsJobService
import com.elsanor.mobifitnessdemo.api.models.NavigationItem
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo
import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.CustomerProperties
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper
import com.elsanor.mobifitnessdemo.snackbar.Snackbar
import com.elsanor.mobifitnessdemo.ui.dialog.AlertDialogFragment
import com.elsanor.mobifitnessdemo.ui.utils.KeyboardTracker
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawableResMapper
import com.elsanor.mobifitnessdemo.ui.widgets.resources.ResourcesWrapper
import com.elsanor.mobifitnessdemo.utils.DrawerDrawable
import com.elsanor.mobifitnessdemo.utils.LogHelper
import com.elsanor.mobifitnessdemo.utils.takeIfNotBlank
import com.elsanor.mobifitnessdemo.utils.share.DesignShareManager
import com.elsanor.mobifitnessdemo.utils.share.ShareManager
import dagger.android.support.DaggerAppCompatActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Subclasses must supply createContentView; without overriding toolbar, and provideDrawerLayout
 * where a drawer is wanted, no toolbar or drawer is configured.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    companion object {
        private const val TAG = "BaseActivity"

        /**
         * Activity request codes matched in onActivityResult; the dialog codes below reuse the
         * same numeric values.
         */
        const val REQUEST_AUTH = 50
        const val REQUEST_PAYMENT = 51
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 52

        const val DIALOG_NOT_ACTIVATED = 50
        /**
         * Equal to REQUEST_PAYMENT (51); passed as the request code of the dialog built in
         * showPhoneIsInvalidDialog.
         */
        const val DIALOG_INVALID_PHONE = REQUEST_PAYMENT
    }

    /**
     * Set by requestRecreation while the screen is in the background and acted on in onResume;
     * recreate builds a new instance, so the flag starts false again.
     */
    private var needRecreation = false

    /**
     * True only between onResume and onPause; requestRecreation uses it to choose between
     * recreating now and deferring.
     */
    var isOnForeground = false

    /**
     * activityTitle shows this item's title unless its action is "none".
     */
    var navigationItem: NavigationItem = NavigationItem.ITEM_NONE
    /**
     * Null until onCreate runs initProxyResources, so getResources falls back to the platform
     * resources before that.
     */
    private var proxyResources: Resources? = null

    /**
     * These injected setters are filled during super.onCreate, which is why onCreate only touches
     * them afterwards.
     */
    lateinit var spellingResHelper: SpellingResHelper
        @Inject set
    lateinit var customerProperties: CustomerProperties
        @Inject set
    lateinit var drawableResMapper: DrawableResMapper
        @Inject set
    lateinit var appPrefs: AppPrefs
        @Inject set
    lateinit var clubPrefs: ClubPrefs
        @Inject set
    lateinit var franchisePrefs: FranchisePrefs
        @Inject set
    lateinit var accountPrefs: AccountPrefs
        @Inject set

    /**
     * Computed in onPostCreate; while true, onResume skips loadDataOnResume until
     * onAuthFinished(true) clears it.
     */
    private var isAuthNeeded = false
    /**
     * Kept so onActivityResult can hand unmatched results to the most recent share flow.
     */
    private var shareManager: DesignShareManager? = null
    /**
     * Created only in configureHomeButtonState's drawer-icon branch; otherwise
     * updateUnreadNotificationCounter does nothing.
     */
    private var drawerDrawable: DrawerDrawable? = null

    private var drawerToggle: ActionBarDrawerToggle? = null
    private var drawerLayout: DrawerLayout? = null
    var keyboardTracker: KeyboardTracker? = null


    /**
     * Order matters: injection must finish before the resource wrapper needs drawableResMapper,
     * the theme is set before the content view is inflated, the toolbar is installed before
     * configureNavigation reads it, and configureHomeButtonState needs the drawerToggle that
     * configureNavigation creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInjectionFinished()
        initProxyResources()
        configureTheme(isThemeDark)
        createContentView()
        configureToolbar()
        configureNavigation()
        configureHomeButtonState()
        configureSoftInputMode()
        updateTitle()
    }

    private fun initProxyResources() {
        val resources = super.getResources()
        proxyResources = ResourcesWrapper(resources, drawableResMapper)
    }

    /**
     * Every resource lookup in this class, including getDrawerWidth and the snackbar strings, goes
     * through the wrapper once it exists.
     */
    override fun getResources(): Resources {
        return proxyResources ?: super.getResources()
    }

    open val isThemeDark: Boolean
        get() = false

    /**
     * Nullable; callers compare with == true, so null behaves like false. By default only the task
     * root gets no up arrow.
     */
    open val isHomeAsUp: Boolean?
        get() {
            return !isTaskRoot
        }

    /**
     * A null result makes updateTitle leave the current title untouched.
     */
    open val activityTitle: String?
        get() {
            return if (navigationItem.action != "none")
                navigationItem.title else null
        }

    open val isDrawerEnabled: Boolean
        get() = true

    open val isModal: Boolean
        get() = false

    open val navigationAction: String
        get() = "none"

    open fun onInjectionFinished() {}

    open fun configureTheme(isDark: Boolean) {
        setTheme(if (isDark) R.style.AppBaseTheme_Dark else R.style.AppTheme)
    }

    open fun configureSoftInputMode() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    open fun configureToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {

            setDisplayUseLogoEnabled(false)

            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)

            // Home button
            setDisplayHomeAsUpEnabled(isHomeAsUp == true)
        }
    }

    /**
     * Three cases: modal screens get a close icon, screens where isHomeAsUp is not true get the
     * menu icon with a notification badge, and the rest keep the default up arrow set in
     * configureToolbar. Example: a non-modal task root has isHomeAsUp false, so it takes the
     * menu-icon branch.
     */
    open fun configureHomeButtonState() {

        val isHomeAsUp = isHomeAsUp
        val modal = isModal
        val backNavigation = isHomeAsUp != true

        val drawerToggle = drawerToggle
        if (modal) {
            when {
                drawerToggle != null ->
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)

                else ->
                    toolbar?.setNavigationIcon(R.drawable.ic_clear_black_24dp)
            }
        } else if (backNavigation) {
            // The badge starts visible when the stored unread count is above zero;
            // updateUnreadNotificationCounter refreshes it later.
            drawerDrawable = DrawerDrawable(
                this,
                toolbarMenuIcon,
                toolbarMenuIconNotificationBgColor,
                hasNotifications = appPrefs.unreadNotificationsCount > 0
            )

            when {
                drawerToggle != null ->
                    drawerToggle.setHomeAsUpIndicator(drawerDrawable)

                else ->
                    supportActionBar?.setHomeAsUpIndicator(drawerDrawable)
            }
        }
    }

    @get:DrawableRes
    open val toolbarMenuIcon: Int
        get() = R.drawable.ic_menu_3_black_24dp

    @get:ColorRes
    open val toolbarMenuIconNotificationBgColor: Int
        get() = 0

    /**
     * A drawer toggle is built only when the drawer is enabled and the screen is neither
     * home-as-up nor modal; modal screens instead lock the drawer closed. Without a toolbar the
     * method returns before any drawer handling, including the keyboard listener.
     */
    open fun configureNavigation() {
        val needEnableDrawer = isDrawerEnabled
        val isHomeAsUp = isHomeAsUp == true
        val isDrawerScreen = needEnableDrawer && !isHomeAsUp && !isModal

        val toolbar = toolbar ?: return

        if (isDrawerScreen) {
            // Navigation scheme
            drawerLayout = provideDrawerLayout()
            drawerToggle = drawerLayout?.let { createDrawerToggle(it, toolbar, isHomeAsUp) }
        } else if (isModal) {
            val drawerLayout = provideDrawerLayout()
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        // provideDrawerLayout is asked again here, so the keyboard-hiding listener goes on
        // whatever it returns for drawer, modal and plain screens alike.
        provideDrawerLayout()?.let { addDrawerListenerForHideKeyboard(it) }
    }

    /**
     * Called from configureNavigation only when isHomeAsUp is false, so the branch below runs on
     * that path: the built-in indicator is replaced by toolbarMenuIcon, a tap opens the drawer,
     * and the toggle is registered as a drawer listener.
     */
    private fun createDrawerToggle(
            drawerLayout: DrawerLayout,
            toolbar: Toolbar,
            isHomeAsUp: Boolean
    ): ActionBarDrawerToggle {
        val drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_open,
            R.string.navigation_close
        )
        if (!isHomeAsUp) {
            drawerToggle.apply {
                isDrawerIndicatorEnabled = false
                setHomeAsUpIndicator(toolbarMenuIcon)
                setToolbarNavigationClickListener { openDrawer() }
                drawerLayout.addDrawerListener(this)
            }
        }
        return drawerToggle
    }

    /**
     * Opening the drawer hides any soft keyboard left open by the content underneath.
     */
    private fun addDrawerListenerForHideKeyboard(drawerLayout: DrawerLayout) {
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)

                val windowToken = window.decorView.windowToken
                val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(windowToken, 0)

            }
        })
    }

    open fun provideDrawerLayout(): DrawerLayout? {
        return null
    }

    /**
     * A failed or cancelled auth closes the screen, since it was opened only for a screen that
     * requires login.
     */
    open fun onAuthFinished(success: Boolean) {
        if (success) {
            isAuthNeeded = false
            loadDataOnResume()
        } else {
            finish()
        }
    }

    open fun loadDataOnResume() {}

    abstract fun createContentView()

    /**
     * Does nothing for a null action or for the action this screen already represents; for
     * example, a screen whose navigationAction is "schedule" ignores "schedule".
     */
    fun startActivityClearTop(action: String?) {
        if (navigationAction == action) return

        action ?: return
        applyNavigationAction(action)
    }

    /**
     * Recreating while paused is postponed until onResume sees needRecreation.
     */
    open fun requestRecreation() {
        when {
            isOnForeground -> recreate()
            else -> needRecreation = true
        }
    }

    private fun openDrawer() {
        drawerLayout?.openDrawer(Gravity.START)
    }

    /**
     * Tablet-width screens get a fixed drawer width; narrower ones use the screen width minus a
     * margin. Example: 1080 px wide below the tablet threshold with a 168 px margin gives 912 px.
     */
    fun getDrawerWidth(): Int {
        val metrics = displayMetrics
        return when {
            metrics.widthPixels >= resources.getDimensionPixelSize(R.dimen.screen_width_tablet) ->
                resources.getDimensionPixelSize(R.dimen.navigation_fragment_width)

            else ->
                metrics.widthPixels - resources.getDimensionPixelSize(R.dimen.drawer_right_screen_margin)
        }
    }

    /**
     * Builds a fresh DisplayMetrics on each read, so the current display size is returned.
     */
    private val displayMetrics: DisplayMetrics
        get() {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics
        }

    /**
     * syncState runs after onCreate so the toggle icon reflects the restored drawer state. The
     * auth check only launches the auth screen when this screen requires login and the user is not
     * logged in.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        drawerToggle?.syncState()

        isAuthNeeded = isScreenAuthorizedOnly && !accountPrefs.isLoggedIn()
        if (isAuthNeeded) {
            startAuthActivity()
        }
    }

    open val isScreenAuthorizedOnly: Boolean
        get() = franchisePrefs.isScreenAuthorizedOnly(navigationAction)

    /**
     * A pending recreation wins over loading: recreate is posted to the main thread after 10 ms,
     * and otherwise data loads only when no auth is pending.
     */
    override fun onResume() {
        super.onResume()
        isOnForeground = true
        when {
            needRecreation ->
                Observable.timer(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { recreate() }

            !isAuthNeeded ->
                loadDataOnResume()
        }
    }

    /**
     * The action bar home item is treated like back, so an open drawer is closed before the
     * activity is left.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        isOnForeground = false
        super.onPause()
    }

    /**
     * An open start drawer absorbs the back press; only a closed one lets the default handling
     * finish or pop the screen.
     */
    override fun onBackPressed() {
        when {
            drawerLayout?.isDrawerOpen(Gravity.START) == true ->
                drawerLayout?.closeDrawer(Gravity.START)

            else ->
                super.onBackPressed()
        }
    }

    /**
     * The toggle must see configuration changes to keep its indicator consistent.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    /**
     * Pushes the stored unread count into the badge; no-op on screens without the menu icon.
     */
    fun updateUnreadNotificationCounter() {
        drawerDrawable?.setCount(appPrefs.unreadNotificationsCount)
    }

    /**
     * Default null means configureToolbar installs no action bar and configureNavigation returns
     * early.
     */
    open val toolbar: Toolbar?
        get() = null

    fun updateTitle() {
        val title = activityTitle
        if (title != null) {
            setTitle(title)
        }
    }

    open fun startAuthActivity() {
        startDesignAuth(this, REQUEST_AUTH)
    }

    /**
     * Only a null or empty phone shows the error dialog; any other string is passed on to the
     * dialer.
     */
    fun callClub() {
        val phone = clubPrefs.phone

        when {
            phone.isNullOrEmpty() ->
                showPhoneIsInvalidDialog()

            else ->
                startPhoneCall(this, phone)
        }
    }

    open fun parsePaymentResult(resultCode: Int, data: Intent?) {}

    private val hasIntegrations: Boolean
        get() {
            return !clubPrefs.integration.isNullOrEmpty()
        }

    /**
     * Catches the case where no calendar app handles the intent and shows a long toast instead of
     * crashing.
     */
    fun startCalendarActivity(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogHelper.printStackTrace(e)
            Toast.makeText(
                this,
                R.string.calendar_activity_not_found_error_message,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Builds an insert-event intent spanning the item's realDate to realEndTime, titled with the
     * workout and located at the club address.
     */
    fun startCalendarActivity(item: ScheduleItem) {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.realDate.millis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.realEndTime.millis)
            .putExtra(CalendarContract.Events.TITLE, item.workout.title)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, item.club.address)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogHelper.printStackTrace(e)
            Toast.makeText(
                this,
                R.string.calendar_activity_not_found_error_message,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private fun showPhoneIsInvalidDialog() {
        val builder = AlertDialogFragment.AlertDialogBuilder(this)
        builder.setRequestCode(DIALOG_INVALID_PHONE)
            .setMessage(R.string.message_phone_call_cannot_be_made)
            .setPositiveButtonText(R.string.ok)
        builder.build().show(supportFragmentManager, null)
    }


    private fun applyNavigationAction(@NavigationActionInfo.Action action: String) {
        startDesignNavigation(this, action)
    }

    /**
     * False when there is no intent or it carries no extras.
     */
    fun hasExtra(key: String): Boolean {
        return intent?.extras?.containsKey(key) == true
    }

    /**
     * Returns an empty Bundle instead of null so callers can read keys without null checks.
     */
    fun getIntentExtras(): Bundle {
        return intent?.extras ?: Bundle()
    }

    /**
     * Auth and payment codes go to their hooks; any other code is offered to the share manager,
     * which returns a resource id only for a successful share.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_AUTH ->
                onAuthFinished(resultCode == Activity.RESULT_OK)

            LOAD_PAYMENT_DATA_REQUEST_CODE ->
                parsePaymentResult(resultCode, data)

            else -> {
                val sharedResourceId = shareManager?.onActivityResult(requestCode, resultCode, data)
                if (sharedResourceId != null) {
                    onShareSuccess(sharedResourceId)
                }
            }
        }
    }

    /**
     * Each call replaces the previous manager, so only the latest share's result reaches
     * onActivityResult.
     */
    fun startSharing(@ShareManager.Type type: Int, param: Any = Any()) {
        val shareManager = DesignShareManager(this)
        shareManager.startSharing(type, param)
        this.shareManager = shareManager
    }

    /**
     * A successful share schedules the points job for that single resource id.
     */
    private fun onShareSuccess(sharedResourceId: String) {
        PointsJobService.scheduleJob(this, listOf(sharedResourceId))
    }

    /**
     * The title shows the pluralised points added; the message joins the trimmed reason, if not
     * blank, and the current balance line with a newline. Example: reason " Visit " gives "Visit"
     * then the balance line; a blank reason leaves only the balance. Tapping opens the points
     * history.
     */
    fun showSnackbarForPoints(pointsAdded: Int, reason: String? = null) {
        val title = getString(
            R.string.points_added_snackbar_title,
            resources.getQuantityString(R.plurals.points, pointsAdded, pointsAdded)
        )

        val balance = accountPrefs.getSettings().balance.credits
        val message =
            listOfNotNull(
                reason?.trim()?.takeIfNotBlank(),
                getString(
                    R.string.points_added_snackbar_message,
                    resources.getQuantityString(R.plurals.points, balance, balance)
                )
            )
                .joinToString(separator = "\n")

        Snackbar.with(this).title(title).message(message).addListener(object :
            Snackbar.SimpleSnackbarListener() {
            override fun onClick() {
                startDesignPointsHistory(this@BaseActivity)
            }
        }).show()
    }

    /**
     * Shows nothing when no current status or status title is found.
     */
    fun showSnackbarForNewStatus() {
        val status = accountPrefs.getSettings().getCurrentStatus(franchisePrefs.statuses)
        status?.title?.let {
            Snackbar.with(this)
                .title(getString(R.string.achievement_snackbar_title))
                .message(getString(R.string.new_status_reached, it))
                .show()
        }
    }

    /**
     * Resolves the message through spellingResHelper instead of plain getString.
     */
    fun showSnackbar(msgRes: Int) {
        Snackbar.with(this)
            .message(spellingResHelper.getString(msgRes))
            .show()
    }

    fun showSnackbar(titleRes: Int, message: String) {
        Snackbar.with(this)
            .title(titleRes)
            .message(message)
            .show()
    }
}
