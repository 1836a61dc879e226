package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R

class ScheduleActivity : PlainScreenActivity() {

    override val titleRes: Int = R.string.main_title
}
