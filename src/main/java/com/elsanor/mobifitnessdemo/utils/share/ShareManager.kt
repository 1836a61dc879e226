package com.elsanor.mobifitnessdemo.utils.share

import android.content.Intent
import androidx.annotation.IntDef

interface ShareManager {

    @IntDef(TYPE_SCHEDULE_ITEM, TYPE_APP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object {
        const val TYPE_SCHEDULE_ITEM = 1
        const val TYPE_APP = 2
    }

    fun startSharing(@Type type: Int, param: Any)

    /** The shared resource's id when the share went through, else null. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): String?
}
