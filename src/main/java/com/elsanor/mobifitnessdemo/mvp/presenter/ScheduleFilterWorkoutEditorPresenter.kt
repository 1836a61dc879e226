/*
 * Presenter contract for editing a club's workout filter: observe workout state, toggle all
 * workouts, a whole section by its id, or a single workout, and narrow the list by search text.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import rx.Observable

interface ScheduleFilterWorkoutEditorPresenter : Presenter<MvpView> {
    fun observe(clubId: String): Observable<ScheduleFilterViewModel.WorkoutsState>
    fun updateAllWorkouts(enabled: Boolean)
    fun updateWorkoutSection(sectionId: String, enabled: Boolean)
    fun updateWorkout(id: String, enabled: Boolean)
    fun setSearchFilter(text: String)
}
