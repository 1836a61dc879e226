/*
 * Distinct-by key for workout groups; every group with a null id shares the empty key, so only one
 * of them survives deduplication.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.database.Group

internal object SectionsDistinctKey : (Group) -> String {
    override fun invoke(group: Group) = group.id.orEmpty()
}
