/*
 * Contract for turning a requested drawable resource id into the id that is actually loaded.
 */
package com.elsanor.mobifitnessdemo.ui.widgets.resources

interface DrawableResMapper {
    fun getRealResId(fakeResId: Int): Int
}
