/*
 * Applies a chosen customer to a schedule item's details view model and returns the recalculated
 * model.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemDetailsViewModel

internal class SelectCustomerStateUpdater(
        private val customerId: String,
        private val presenter: ScheduleItemPresenterImpl,
        private val scheduleItem: ScheduleItem
) : (ScheduleItemDetailsViewModel) -> ScheduleItemDetailsViewModel {
    override fun invoke(model: ScheduleItemDetailsViewModel): ScheduleItemDetailsViewModel {
        val updated = model.copy(data = model.data.copy(customerId = customerId))
        // The data is recomputed from the copy that already holds the new customer id, so the
        // presenter derives the rest of the data for the selected customer.
        return updated.copy(data = presenter.getUpdatedModelData(updated, scheduleItem))
    }
}
