/*
 * Presenter contract for one schedule item: set the item, choose a customer, then reserve with an
 * optional comment.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleItemView

interface ScheduleItemPresenter : Presenter<ScheduleItemView> {
    fun setData(item: ScheduleItem)
    fun selectCustomer(customerId: String)
    fun reserve(comment: String?)
}
