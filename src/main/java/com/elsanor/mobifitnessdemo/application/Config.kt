/*
 * Fixed feature switches that always return true.
 */
package com.elsanor.mobifitnessdemo.application

object Config {
    fun showLogoOnSplash(): Boolean = true

    fun hasHomeScreenLoyaltyIntro(): Boolean = true
}
