package com.elsanor.mobifitnessdemo.application

/**
 * Build-time switches of this app variant.
 */
object Config {

    fun showLogoOnSplash(): Boolean = true

    fun hasHomeScreenLoyaltyIntro(): Boolean = true
}
