package com.elsanor.mobifitnessdemo.utils.share

import android.app.Activity
import android.content.Intent
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.ScheduleItem

/**
 * Shares a class or the app through the system chooser. The shared resource id is "schedule:<id>"
 * for a class and "app" otherwise.
 */
class DesignShareManager(private val activity: Activity) : ShareManager {

    companion object {
        const val REQUEST_SHARE = 300
    }

    private var sharedResourceId: String? = null

    override fun startSharing(@ShareManager.Type type: Int, param: Any) {
        val item = param as? ScheduleItem
        val text = if (item != null) {
            sharedResourceId = "schedule:" + item.id
            activity.getString(
                R.string.share_schedule_item_text,
                item.workout.title,
                item.dateInCurrentTimeZone.toString("dd.MM.yyyy HH:mm")
            )
        } else {
            sharedResourceId = "app"
            activity.getString(R.string.share_app_text, activity.getString(R.string.app_name))
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivityForResult(
            Intent.createChooser(intent, activity.getString(R.string.share_chooser_title)),
            REQUEST_SHARE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): String? {
        return if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK) sharedResourceId else null
    }
}
