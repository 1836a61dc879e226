/*
 * Plain titled screen that shows the shared screen button. Tapping the button opens the design
 * main screen and closes this intro.
 */
package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.widget.Button
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.ui.common.startDesignMain

class LoyaltyIntroActivity : PlainScreenActivity() {
    override val titleRes: Int = R.string.loyalty_intro_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.screenButton).apply {
            visibility = android.view.View.VISIBLE
            setOnClickListener {
                startDesignMain()
                finish()
            }
        }
    }
}
