/*
 * Builds the back stack opened from a push notification. MainActivity always sits at the bottom,
 * and the screen named by the URI's action parameter goes on top, with the club id as an extra.
 */
package com.elsanor.mobifitnessdemo.android.integration

import androidx.core.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elsanor.mobifitnessdemo.activity.MainActivity
import com.elsanor.mobifitnessdemo.ui.common.navigationScreen
import javax.inject.Inject

class PushNotificationManager @Inject constructor() {
    fun getTaskStackBuilder(context: Context, clubId: String, uri: Uri): TaskStackBuilder {
        val builder = TaskStackBuilder.create(context)
            .addNextIntent(Intent(context, MainActivity::class.java))
        // Checked first because getQueryParameter throws on opaque URIs; such URIs leave only
        // MainActivity on the stack.
        val action = if (uri.isHierarchical) uri.getQueryParameter("action") else null
        val screen = action?.let { navigationScreen(it) }
        // Skipped when the action maps to no screen, or to MainActivity, which would otherwise
        // appear twice.
        if (screen != null && screen != MainActivity::class.java) {
            builder.addNextIntent(Intent(context, screen).putExtra(EXTRA_CLUB_ID, clubId))
        }
        return builder
    }

    companion object {
        const val EXTRA_CLUB_ID = "EXTRA_CLUB_ID"
    }
}
