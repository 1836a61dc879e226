/*
 * Shares either a schedule item or, for any other parameter, the app, as plain text through the
 * system chooser, and remembers the shared resource id. onActivityResult returns that id only for
 * this manager's request code with RESULT_OK, and null otherwise.
 */
package com.elsanor.mobifitnessdemo.utils.share

import android.app.Activity
import android.content.Intent
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.ScheduleItem

class DesignShareManager(private val activity: Activity) : ShareManager {
    private var sharedResourceId: String? = null

    /**
     * type is not consulted. Whether param is a ScheduleItem alone decides what is shared.
     */
    override fun startSharing(@ShareManager.Type type: Int, param: Any) {
        val item = param as? ScheduleItem
        // Example: an item with id c1@2 is recorded as schedule:c1@2.
        sharedResourceId = if (item != null) "schedule:" + item.id else "app"
        val text = if (item == null) activity.getString(R.string.share_app_text) else activity.getString(
            R.string.share_schedule_item_text, item.workout.title, item.dateInCurrentTimeZone.toString("dd.MM.yyyy HH:mm")
        )
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The fixed request code lets onActivityResult tell this chooser's result apart from other
        // results.
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_SHARE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        sharedResourceId.takeIf { requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK }

    private companion object {
        const val REQUEST_SHARE = 300
    }
}
