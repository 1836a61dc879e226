/*
 * Plain screen whose only setting is its title string.
 */
package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R

class ProfileRefillActivity : PlainScreenActivity() {
    override val titleRes: Int = R.string.profile_refill_title
}
