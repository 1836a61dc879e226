/*
 * Contract for starting a share and reading its outcome from an activity result, which gives the
 * shared id or null. TYPE_SCHEDULE_ITEM is the only value allowed for type.
 */
package com.elsanor.mobifitnessdemo.utils.share

import android.content.Intent
import androidx.annotation.IntDef

interface ShareManager {
    @IntDef(TYPE_SCHEDULE_ITEM)
    annotation class Type

    companion object {
        const val TYPE_SCHEDULE_ITEM = 1
    }

    fun startSharing(@Type type: Int, param: Any)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): String?
}
