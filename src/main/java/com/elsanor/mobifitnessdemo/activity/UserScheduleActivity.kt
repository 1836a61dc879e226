package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R

class UserScheduleActivity : PlainScreenActivity() {

    override val titleRes: Int = R.string.main_title
}
