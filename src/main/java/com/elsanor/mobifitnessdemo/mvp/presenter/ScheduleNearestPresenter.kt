/*
 * Presenter contract that loads a club's nearest schedule and looks up a loaded item by id, giving
 * null when absent.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleNearestView

interface ScheduleNearestPresenter : Presenter<ScheduleNearestView> {
    fun loadData(clubId: String)
    fun getScheduleItem(id: String): ScheduleItem?
}
