/*
 * Sort key that orders workout groups by title, with a null title sorting as empty.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group

internal object SectionsTitleSortKey : (Group) -> String {
    override fun invoke(group: Group) = group.title.orEmpty()
}
