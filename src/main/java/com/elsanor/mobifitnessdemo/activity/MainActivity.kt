/*
 * Plain screen with a title, the drawer enabled and the MAIN navigation action, which the base
 * class matches to a drawer entry.
 */
package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo

class MainActivity : PlainScreenActivity() {
    override val titleRes: Int = R.string.main_title

    override val hasDrawer: Boolean = true

    override val navigationAction: String
        get() = NavigationActionInfo.MAIN
}
