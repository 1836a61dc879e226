package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group

/** Sections with the same position are ordered by the group's title. */
internal object SectionsSortKeyB : (Group) -> String {

    override fun invoke(group: Group): String {
        return group.title.orEmpty()
    }
}
