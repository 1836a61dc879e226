/*
 * Helpers that start app screens with explicit intents. Most of them use startActivityForResult,
 * so the caller gets the result back under its request code. navigationScreen maps a navigation
 * action to its activity class.
 */
package com.elsanor.mobifitnessdemo.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elsanor.mobifitnessdemo.activity.*
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo

fun Activity.startDesignClubList(isFirstLaunch: Boolean, requestCode: Int) {
    // The first-launch flag travels as an extra for the club list screen to read.
    startActivityForResult(
        Intent(this, ClubListActivity::class.java).putExtra(ClubListActivity.EXTRA_FIRST_LAUNCH, isFirstLaunch),
        requestCode
    )
}

fun Activity.startDesignEventRating(requestCode: Int) {
    startActivityForResult(Intent(this, EventRatingActivity::class.java), requestCode)
}

fun Activity.startDesignMain() {
    startActivity(Intent(this, MainActivity::class.java))
}

fun Activity.startDesignRefilling(requestCode: Int) {
    startActivityForResult(Intent(this, ProfileRefillActivity::class.java), requestCode)
}

fun Activity.startFranchiseCountryList(requestCode: Int) {
    startActivityForResult(Intent(this, FranchiseCountryListActivity::class.java), requestCode)
}

fun startDesignAuth(activity: Activity, requestCode: Int) {
    activity.startActivityForResult(Intent(activity, AuthActivity::class.java), requestCode)
}

fun startPhoneCall(context: Context, phone: String) {
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

fun startDesignPointsHistory(activity: Activity) {
    activity.startActivity(Intent(activity, PointsHistoryActivity::class.java))
}

/**
 * Any unrecognised action falls back to the main screen.
 */
fun navigationScreen(@NavigationActionInfo.Action action: String): Class<out Activity> = when (action) {
    NavigationActionInfo.SCHEDULE -> ScheduleActivity::class.java
    NavigationActionInfo.MY_SCHEDULE -> UserScheduleActivity::class.java
    NavigationActionInfo.SHOP -> ShopActivity::class.java
    NavigationActionInfo.POINTS_HISTORY -> PointsHistoryActivity::class.java
    else -> MainActivity::class.java
}

fun startDesignNavigation(activity: Activity, @NavigationActionInfo.Action action: String) {
    // With CLEAR_TOP, if the target is already in the task, the activities above it are closed
    // instead of a copy being stacked.
    activity.startActivity(Intent(activity, navigationScreen(action)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
}
