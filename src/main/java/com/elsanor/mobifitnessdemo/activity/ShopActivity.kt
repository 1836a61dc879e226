package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R

class ShopActivity : PlainScreenActivity() {

    override val titleRes: Int = R.string.main_title
}
