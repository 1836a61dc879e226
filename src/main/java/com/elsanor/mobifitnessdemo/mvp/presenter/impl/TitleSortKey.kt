package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.CustomerListItemViewModel

/**
 * Sort key by the item's title, its name, in the natural ordering of strings.
 */
internal object TitleSortKey : (CustomerListItemViewModel) -> Comparable<*> {
    override fun invoke(item: CustomerListItemViewModel): Comparable<*> {
        return item.name
    }
}
