/*
 * Base for screens that only show a title in the shared plain layout. Subclasses give a title
 * string resource and may turn the drawer on. onCreate passes both into the base setup, with no
 * palette styling.
 */
package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.PlainPresenter
import javax.inject.Inject

abstract class PlainScreenActivity : BaseMvpActivity<PlainPresenter>() {
    lateinit var mvpPresenter: PlainPresenter
        @Inject set

    abstract val titleRes: Int

    open val hasDrawer: Boolean = false

    override val activityTitle: String?
        get() = super.activityTitle ?: getString(titleRes)

    override fun getPresenter(): PlainPresenter = mvpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // hasDrawer is read here, so a subclass value set in its property initializer is already
        // in place.
        super.onCreate(savedInstanceState, layoutResId = R.layout.activity_plain, design = "none", hasNavigationDrawer = hasDrawer)
        findViewById<TextView>(R.id.screenTitle).text = activityTitle
    }
}
