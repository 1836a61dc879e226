package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import rx.Observable

interface ScheduleFilterRoomsEditorPresenter : Presenter<MvpView> {
    fun observeState(clubId: String): Observable<ScheduleFilterViewModel.RoomState>

    /** Toggles "all rooms" from its current value. */
    fun updateAll(value: Boolean)

    /** Toggles one room from its current state. */
    fun updateRoom(id: String, value: Boolean)

    fun setSearchFilter(text: String)
}
