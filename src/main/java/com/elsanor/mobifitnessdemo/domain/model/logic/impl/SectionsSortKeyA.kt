package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group

internal object SectionsSortKeyA : (Group) -> Int {
    override fun invoke(group: Group) = group.position
}
