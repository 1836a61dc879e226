/*
 * String keys for navigation actions. The Action annotation has SOURCE retention, so it's gone at
 * run time.
 */
package com.elsanor.mobifitnessdemo.database

class NavigationActionInfo {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Action

    companion object {
        const val MAIN = "main"
        const val SCHEDULE = "schedule"
        const val MY_SCHEDULE = "my_schedule"
        const val SHOP = "shop"
        const val POINTS_HISTORY = "points_history"
    }
}
