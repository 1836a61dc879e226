/*
 * Sort key that maps default items to 0 and all others to 1, so an ascending sort puts default
 * items first.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.CustomerListItemViewModel

internal object IsDefaultSortKey : (CustomerListItemViewModel) -> Comparable<*> {
    override fun invoke(item: CustomerListItemViewModel): Comparable<*> {
        return if (item.isDefault) 0 else 1
    }
}
