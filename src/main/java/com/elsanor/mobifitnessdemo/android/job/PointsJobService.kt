/*
 * Shares points for the given ids through the App's PointsLogic. If the context is a BaseActivity
 * in the foreground, it shows snackbars for points added and for a status change. Failures are
 * only logged.
 */
package com.elsanor.mobifitnessdemo.android.job

import android.content.Context
import com.elsanor.mobifitnessdemo.application.App
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.ui.common.BaseActivity
import com.elsanor.mobifitnessdemo.utils.LogHelper

class PointsJobService {
    companion object {
        /**
         * The work starts at once when subscribed; nothing is deferred. The application context
         * must be App, or the cast throws.
         */
        fun scheduleJob(context: Context, ids: List<String>) {
            val app = context.applicationContext as App
            app.pointsLogic.sharePoints(ids)
                .handleThreads()
                .subscribe({ result ->
                    val screen = context as? BaseActivity
                    // Checked when the result arrives, not at call time. If zero points are added,
                    // nothing is shown, even when the status changed.
                    if (screen != null && screen.isOnForeground && result.pointsAdded > 0) {
                        screen.showSnackbarForPoints(result.pointsAdded)
                        if (result.statusChanged) {
                            screen.showSnackbarForNewStatus()
                        }
                    }
                }, { LogHelper.printStackTrace(it) })
        }
    }
}
