/*
 * Base for the MVP screens. A subclass passes its layout, a design key and a drawer flag to the
 * four-argument onCreate, which stores them for createContentView. createContentView either wraps
 * the layout in the drawer shell and lists the franchise navigation entries, or sets the layout
 * directly. It then applies the franchise colour palette unless the design is "none". The
 * presenter is attached in onStart and detached in onStop. onResume asks for recreation when the
 * current franchise differs from the one stored at creation.
 */
package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.logic.AuthLogic
import com.elsanor.mobifitnessdemo.domain.model.utils.ColorStyler
import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.presenter.SplashPresenter
import com.elsanor.mobifitnessdemo.ui.common.BaseActivity
import javax.inject.Inject
import rx.Observable

abstract class BaseMvpActivity<P : Presenter<*>> : BaseActivity(), PresenterHolder<P>, MvpView {
    private var layoutResId = 0
    /**
     * The value "none" makes createContentView skip palette styling.
     */
    private var design = "none"
    private var hasNavigationDrawer = false
    /**
     * Franchise seen when the screen was created. onResume compares the current franchise against
     * it to detect a switch.
     */
    private var franchiseAtCreation: Any? = null

    lateinit var authLogic: AuthLogic
        @Inject set

    val webHelper: WebHelper by lazy {
        // Built on first access. The data-loaded check comes from the presenter only when it is a
        // SplashPresenter. Any other presenter yields an Observable of true.
        WebHelper(this, authLogic) { (presenter as? SplashPresenter)?.dataLoaded() ?: Observable.just(true) }
    }

    fun onCreate(savedInstanceState: Bundle?, layoutResId: Int, design: String, hasNavigationDrawer: Boolean) {
        this.layoutResId = layoutResId
        this.design = design
        this.hasNavigationDrawer = hasNavigationDrawer
        // The three fields are assigned before super.onCreate. createContentView reads them, so
        // they must hold this screen's values before it runs.
        super.onCreate(savedInstanceState)
        franchiseAtCreation = franchisePrefs.franchise
    }

    open fun restartOnThemeChange(): Boolean = true

    override fun onInjectionFinished() {
        // Keeps the current navigationItem when no franchise navigation entry has this screen's
        // action.
        navigationItem = franchisePrefs.navigation.firstOrNull { it.action == navigationAction } ?: navigationItem
    }

    override val isDrawerEnabled: Boolean
        get() = hasNavigationDrawer

    override val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    override fun provideDrawerLayout(): DrawerLayout? = findViewById(R.id.drawerLayout)

    override fun createContentView() {
        if (hasNavigationDrawer) {
            setContentView(R.layout.activity_drawer)
            // Inflates the screen layout into contentFrame, attaching it there.
            LayoutInflater.from(this).inflate(layoutResId, findViewById<FrameLayout>(R.id.contentFrame), true)
            fillNavigation()
        } else {
            setContentView(layoutResId)
        }
        if (design != "none") {
            // Screen info for the design key may name another palette. Without an entry, the key
            // itself is used as the palette name.
            val palette = franchisePrefs.getColorPalette(franchisePrefs.getScreenInfo(design)?.design ?: design)
            ColorStyler.apply(window.decorView, palette, franchisePrefs.schemeProperties)
        }
    }

    private fun fillNavigation() {
        val list = findViewById<LinearLayout>(R.id.navigationList)
        franchisePrefs.navigation.forEach { item ->
            list.addView(TextView(this).apply {
                text = item.title
                // The value is in raw pixels, not dp.
                minHeight = 96
                setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(navigationIcon(item.action), theme), null, null, null)
                setOnClickListener {
                    provideDrawerLayout()?.closeDrawers()
                    startActivityClearTop(item.action)
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast is needed because attachView cannot take an argument through the star-projected
        // Presenter<*>.
        @Suppress("UNCHECKED_CAST")
        (presenter as Presenter<MvpView>).attachView(this)
    }

    override fun onStop() {
        // The presenter is detached before super.onStop, mirroring the attach in onStart that
        // comes after super.onStart.
        presenter.detachView()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Screens that return false from restartOnThemeChange keep their instance across a
        // franchise switch. The stored franchise is updated before recreation, so one change
        // triggers only one request.
        if (restartOnThemeChange() && franchiseAtCreation != franchisePrefs.franchise) {
            franchiseAtCreation = franchisePrefs.franchise
            requestRecreation()
        }
        updateUnreadNotificationCounter()
    }

    companion object {
        /**
         * Maps a navigation action to a drawer icon. Any action not listed gets the generic menu
         * icon.
         */
        fun navigationIcon(action: String): Int = when (action) {
            "schedule" -> R.drawable.ic_do_outline_black_24dp
            "my_schedule" -> R.drawable.ic_beauty_set_outline_black_40dp
            "shop" -> R.drawable.ic_make_outline_black_24dp
            else -> R.drawable.ic_menu_3_black_24dp
        }
    }
}
