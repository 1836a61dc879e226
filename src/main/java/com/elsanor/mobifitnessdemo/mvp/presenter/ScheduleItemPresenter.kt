package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleItemView

interface ScheduleItemPresenter : Presenter<ScheduleItemView> {
    /** Shows [item] and loads the customers who can be booked into it. */
    fun setData(item: ScheduleItem)

    /** "" selects the account owner. */
    fun selectCustomer(customerId: String)

    /** Books the selected customer into the class. */
    fun reserve(comment: String?)
}
