package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group

/** Sections are ordered by the group's position first. */
internal object SectionsSortKeyA : (Group) -> Int {

    override fun invoke(group: Group): Int {
        return group.position
    }
}
