/*
 * Names the design a screen uses, with "default" when none is given.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

data class ScreenInfo(val design: String = "default")
