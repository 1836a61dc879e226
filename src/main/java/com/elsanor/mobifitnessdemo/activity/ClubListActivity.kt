package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R

class ClubListActivity : PlainScreenActivity() {

    override val titleRes: Int = R.string.main_title

    companion object {
        const val EXTRA_FIRST_LAUNCH = "EXTRA_FIRST_LAUNCH"
    }
}
// PLACEHOLDER
