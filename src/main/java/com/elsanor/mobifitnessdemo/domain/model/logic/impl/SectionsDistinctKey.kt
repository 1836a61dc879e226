package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group

/** Groups with the same id make one section. */
internal object SectionsDistinctKey : (Group) -> String {

    override fun invoke(group: Group): String {
        return group.id.orEmpty()
    }
}
