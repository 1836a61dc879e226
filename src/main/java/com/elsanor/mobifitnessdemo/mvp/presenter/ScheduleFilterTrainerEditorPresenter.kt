package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import rx.Observable

interface ScheduleFilterTrainerEditorPresenter : Presenter<MvpView> {
    fun observeState(clubId: String): Observable<ScheduleFilterViewModel.TrainersState>

    /** Toggles "all trainers" from its current value. */
    fun updateAll(value: Boolean)

    /** Toggles one trainer from its current state. */
    fun updateTrainer(id: String, value: Boolean)

    fun setSearchFilter(text: String)
}
