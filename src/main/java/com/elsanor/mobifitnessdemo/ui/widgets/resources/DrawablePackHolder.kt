/*
 * Adds a settable pack name to a drawable resource mapper.
 */
package com.elsanor.mobifitnessdemo.ui.widgets.resources

interface DrawablePackHolder : DrawableResMapper {
    var packName: String
}
