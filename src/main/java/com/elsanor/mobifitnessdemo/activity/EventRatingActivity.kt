/*
 * Plain screen whose only setting is its title string.
 */
package com.elsanor.mobifitnessdemo.activity

import com.elsanor.mobifitnessdemo.R

class EventRatingActivity : PlainScreenActivity() {
    override val titleRes: Int = R.string.event_rating_title
}
