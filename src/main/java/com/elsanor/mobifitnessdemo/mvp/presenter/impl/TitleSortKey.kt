package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.viewmodel.CustomerListItemViewModel

/**
 * Sort key by title, using the natural ordering of the title type.
 */
internal object TitleSortKey : (CustomerListItemViewModel) -> Comparable<*> {
    override fun invoke(item: CustomerListItemViewModel): Comparable<*> {
        return item.name
    }
}
