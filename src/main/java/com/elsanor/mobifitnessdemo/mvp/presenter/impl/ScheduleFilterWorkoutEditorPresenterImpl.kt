/*
 * Presents the workout part of one club's schedule filter and writes the user's choices back
 * through the filter editor logic. observe selects the club and returns a stream that replays the
 * latest view state. Subscribing to that stream starts a feed from the editor logic's model. Each
 * model is mapped into workout sections, filtered by the search text, and pushed into the stream.
 * Each update method reads the current model once and applies its change through the club's
 * editor.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.Workout
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilter
import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleFilterWorkoutEditorPresenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel.WorkoutItem
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel.WorkoutsState
import com.elsanor.mobifitnessdemo.utils.prepareForSearch

import rx.Subscription
import rx.Observable
import rx.subjects.BehaviorSubject

class ScheduleFilterWorkoutEditorPresenterImpl(
        accountLogic: AccountLogic,
        internal val scheduleFilterEditorLogic: ScheduleFilterEditorLogic
) : BaseAppPresenter<MvpView>(accountLogic), ScheduleFilterWorkoutEditorPresenter {

    /**
     * Starts with an empty state and replays the latest state to each new subscriber.
     */
    private val stateSubject: BehaviorSubject<WorkoutsState> = BehaviorSubject.create(ScheduleFilterViewModel.WorkoutsState())

    /**
     * Blank until observe is called, and every update method returns early while it is blank.
     */
    private var clubId: String = ""

    /**
     * Only one model feed is kept, and each new subscription cancels the previous feed first.
     */
    private var filterModelSubscription: Subscription? = null

    override fun observe(clubId: String): Observable<WorkoutsState> {
        // Only a different club clears the search text and publishes an empty state, so observing
        // the same club again keeps both.
        if (this.clubId != clubId) {
            this.clubId = clubId
            searchFilter = ""
            stateSubject.onNext(ScheduleFilterViewModel.WorkoutsState())
        }
        return stateSubject
                .asObservable()
                .doOnSubscribe { subscribeToFilterModel() }
                .doOnUnsubscribe {
                    filterModelSubscription?.unsubscribe()
                }
    }

    private fun subscribeToFilterModel() {
        filterModelSubscription?.unsubscribe()

        filterModelSubscription = scheduleFilterEditorLogic.observeModel(clubId)
                .map(this::createViewModel)
                .doOnNext(stateSubject::onNext)
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    /**
     * Stored trimmed, and normalised with prepareForSearch each time a view state is built.
     */
    private var searchFilter: String = ""

    private fun createViewModel(model: ScheduleFilterModel): WorkoutsState {
        val searchFilter = searchFilter.prepareForSearch()
        val scheduleFilter = model.filter
        val allWorkoutsEnabled = model.isAllWorkoutsEnabled
        // totalCount counts the workouts listed in the filter, not the workouts left visible after
        // searching.
        val totalCount = model.filter.workouts.size
        val sections = model.workoutSectionList
                .asSequence()
                .mapNotNull {
                    // Sections for which the mapper returns null are dropped from the state.
                    WorkoutSectionMapper(
                            scheduleFilter,
                            model,
                            searchFilter,
                            this@ScheduleFilterWorkoutEditorPresenterImpl
                    )(it)
                }
                .toList()
        return WorkoutsState(allWorkoutsEnabled, sections, totalCount)
    }

    /**
     * A workout shows as selected only when the filter is not in all-workouts mode and explicitly
     * enables that workout.
     */
    internal fun createWorkoutItem(workout: Workout, filter: ScheduleFilter): WorkoutItem {
        return WorkoutItem(
                id = workout.id,
                name = workout.title,
                selected = !filter.allWorkouts && filter.isWorkoutEnabled(workout.id),
                color = workout.color
        )
    }

    override fun updateAllWorkouts(enabled: Boolean) {
        if (clubId.isBlank())
            return

        // first() takes only the current model, so later model emissions do not repeat the update;
        // the section and single-workout updates below follow the same pattern.
        scheduleFilterEditorLogic.observeModel(clubId)
                .first()
                .flatMap { model ->
                    val newValue = !model.filter.allWorkouts

                    val editor = scheduleFilterEditorLogic.getEditor(clubId)
                    // Toggling the "all workouts" flag sets every single workout to the opposite state
                    editor.setAllWorkouts(newValue)
                            .flatMapIterable {
                                model.workoutSectionList
                                        .flatMap { it.items }
                                        .map { it.id }
                                        .toSet()
                            }
                            .flatMap { editor.setWorkout(it, !newValue) }
                            .all { it }
                }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    override fun updateWorkoutSection(sectionId: String, enabled: Boolean) {
        if (clubId.isBlank())
            return

        scheduleFilterEditorLogic.observeModel(clubId)
                .first()
                .flatMap(WorkoutSectionUpdater(sectionId, this))
                .handleThreads()
                .subscribe(PresenterRxObserver())

    }

    override fun updateWorkout(id: String, enabled: Boolean) {
        if (clubId.isBlank())
            return

        scheduleFilterEditorLogic.observeModel(clubId)
                .first()
                .flatMap(WorkoutUpdater(id, this))
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    override fun setSearchFilter(text: String) {
        searchFilter = text.trim()
        // Resubscribing cancels the old feed and starts a new one, so the next emitted model is
        // mapped with the new search text.
        subscribeToFilterModel()
    }
}
