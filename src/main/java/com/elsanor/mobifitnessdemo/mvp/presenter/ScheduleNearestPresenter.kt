package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleNearestView

interface ScheduleNearestPresenter : Presenter<ScheduleNearestView> {
    /** Loads the upcoming classes of [clubId] ("" for the chosen club) that pass its filter. */
    fun loadData(clubId: String)

    /** The loaded class with this id, for opening its details. */
    fun getScheduleItem(id: String): ScheduleItem?
}
