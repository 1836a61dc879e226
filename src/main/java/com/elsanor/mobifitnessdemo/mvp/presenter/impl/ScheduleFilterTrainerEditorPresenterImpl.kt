/*
 * Drives the trainer part of one club's schedule filter. It maps the filter model stream into
 * TrainersState values and pushes them through a BehaviorSubject that the view observes.
 * Subscribing to observeState starts the model subscription, and unsubscribing stops it. Edits
 * read a single model snapshot, write through the club's editor, and rely on the model stream to
 * refresh the state. observeState must set a club first, because edits are ignored while clubId is
 * blank.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleFilterTrainerEditorPresenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import com.elsanor.mobifitnessdemo.utils.prepareForSearch
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class ScheduleFilterTrainerEditorPresenterImpl(
    accountLogic: AccountLogic,
    private val scheduleFilterEditorLogic: ScheduleFilterEditorLogic
) : BaseAppPresenter<MvpView>(accountLogic), ScheduleFilterTrainerEditorPresenter {

    /**
     * Stays empty until observeState is called, and the update methods return early until then.
     */
    private var clubId = ""
    private var searchFilter = ""
    private var filterModelSubscription: Subscription? = null
    /**
     * Replays the latest state to new subscribers, starting from an empty TrainersState.
     */
    private val stateSubject: BehaviorSubject<ScheduleFilterViewModel.TrainersState> =
        BehaviorSubject.create(ScheduleFilterViewModel.TrainersState())

    override fun observeState(clubId: String): Observable<ScheduleFilterViewModel.TrainersState> {
        // Switching club drops the old search and publishes an empty state, so the previous club's
        // trainers are not shown while the new model loads.
        if (this.clubId != clubId) {
            this.clubId = clubId
            searchFilter = ""
            stateSubject.onNext(ScheduleFilterViewModel.TrainersState())
        }
        return stateSubject.asObservable()
            .doOnSubscribe { subscribeToFilterModel() }
            .doOnUnsubscribe { filterModelSubscription?.unsubscribe() }
    }

    private fun subscribeToFilterModel() {
        // Cancels the earlier subscription so only one model stream feeds stateSubject. This
        // matters because setSearchFilter calls this method again.
        filterModelSubscription?.unsubscribe()
        filterModelSubscription = scheduleFilterEditorLogic.observeModel(clubId)
            .map { createViewModel(it) }
            .doOnNext { stateSubject.onNext(it) }
            .handleThreads()
            .subscribe(PresenterRxObserver())
    }

    /**
     * A trainer is shown as checked only when allTrainers is off and the trainer is enabled. The
     * search ignores case and drops trainers with a null name. trainersCount counts the whole
     * selection, not the filtered list.
     */
    private fun createViewModel(model: ScheduleFilterModel): ScheduleFilterViewModel.TrainersState {
        val search = searchFilter.prepareForSearch()
        return ScheduleFilterViewModel.TrainersState(
            allTrainers = model.filter.allTrainers,
            trainerList = model.trainerList
                .asSequence()
                .filter { search.isBlank() || it.name?.prepareForSearch()?.contains(search, true) ?: false }
                .map { ScheduleFilterViewModel.TrainerItem(it.id ?: "", it.name ?: "",
                    !model.filter.allTrainers && model.filter.isTrainerEnabled(it.id)) }
                .toList(),
            trainersCount = model.filter.trainers.size
        )
    }

    /**
     * Turning the flag on removes every selected trainer. Turning it off adds every listed trainer
     * that has an id. For example, with flag false and trainers [a, b], the code sets the flag to
     * true, then removes a and b. The result is true only if every editor call emits true.
     */
    override fun updateAll(value: Boolean) {
        if (clubId.isBlank()) {
            return
        }
        // first() takes one snapshot, so the edits below do not re-run as the model emits updates.
        scheduleFilterEditorLogic.observeModel(clubId)
            .first()
            .flatMap { model ->
                // The passed value is not used: the flag is toggled from the current model
                val newValue = !model.filter.allTrainers
                val editor = scheduleFilterEditorLogic.getEditor(clubId)
                editor
                    .setAllTrainers(newValue)
                    .flatMapIterable { if (newValue) model.filter.trainers.toMutableList() else model.trainerList.mapNotNull { it.id } }
                    .flatMap {
                        if (newValue) {
                            editor.removeTrainer(it)
                        } else {
                            editor.addTrainer(it)
                        }
                    }
                    .all { it }
            }
            .handleThreads()
            .subscribe(PresenterRxObserver())
    }

    /**
     * Flips one trainer against the current snapshot. AllTrainersChoice then adjusts the
     * all-trainers flag.
     */
    override fun updateTrainer(id: String, value: Boolean) {
        if (clubId.isBlank()) {
            return
        }
        scheduleFilterEditorLogic.observeModel(clubId)
            .first()
            .flatMap { model ->
                // The new state of the trainer is derived from the current model
                val newValue = !model.filter.isTrainerEnabled(id)
                val editor = scheduleFilterEditorLogic.getEditor(clubId)
                (if (newValue) editor.addTrainer(id) else editor.removeTrainer(id))
                    .flatMap(AllTrainersChoice(newValue, editor, model)::invoke)
            }
            .handleThreads()
            .subscribe(PresenterRxObserver())
    }

    override fun setSearchFilter(text: String) {
        // createViewModel reads searchFilter only when a model arrives. Resubscribing makes the
        // new text apply right away.
        searchFilter = text.trim()
        subscribeToFilterModel()
    }
}
