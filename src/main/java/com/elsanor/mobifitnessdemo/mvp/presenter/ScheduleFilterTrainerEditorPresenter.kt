/*
 * Presenter contract for editing a club's trainer filter: observe trainer state for a club, toggle
 * all trainers or one by id, and narrow the list by search text.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import rx.Observable

interface ScheduleFilterTrainerEditorPresenter : Presenter<MvpView> {
    fun observeState(clubId: String): Observable<ScheduleFilterViewModel.TrainersState>
    fun updateAll(value: Boolean)
    fun updateTrainer(id: String, value: Boolean)
    fun setSearchFilter(text: String)
}
