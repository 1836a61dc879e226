/*
 * Plain titled screen with the points-history navigation action, which the base class matches to a
 * drawer entry.
 */
package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo

class PointsHistoryActivity : PlainScreenActivity() {
    override val titleRes: Int = R.string.points_history_title

    override val navigationAction: String
        get() = NavigationActionInfo.POINTS_HISTORY
}
