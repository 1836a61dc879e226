package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import rx.Observable

interface ScheduleFilterWorkoutEditorPresenter : Presenter<MvpView> {
    fun observe(clubId: String): Observable<ScheduleFilterViewModel.WorkoutsState>

    /** Toggles "all workouts" from its current value. */
    fun updateAllWorkouts(enabled: Boolean)

    /** Selects every workout of the section, or deselects them all when they all are selected. */
    fun updateWorkoutSection(sectionId: String, enabled: Boolean)

    /** Toggles one workout from its current state. */
    fun updateWorkout(id: String, enabled: Boolean)

    fun setSearchFilter(text: String)
}
