/*
 * Sort key that orders workout groups by their position value.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group

internal object SectionsPositionSortKey : (Group) -> Int {
    override fun invoke(group: Group) = group.position
}
