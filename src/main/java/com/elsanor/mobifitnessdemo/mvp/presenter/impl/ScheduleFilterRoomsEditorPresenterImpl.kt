/*
 * Presenter for a club's room filter. A behavior subject holds the latest room state and is fed by
 * a model subscription, which starts when the returned stream is subscribed or when the search
 * text changes. The update methods read one model snapshot and write through the club's editor.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.ScheduleFilterModel
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleFilterRoomsEditorPresenter
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleFilterViewModel
import com.elsanor.mobifitnessdemo.utils.prepareForSearch
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class ScheduleFilterRoomsEditorPresenterImpl(
        accountLogic: AccountLogic,
        private val scheduleFilterEditorLogic: ScheduleFilterEditorLogic
) : BaseAppPresenter<MvpView>(accountLogic), ScheduleFilterRoomsEditorPresenter {
    /**
     * Blank until observeState is called; both update methods do nothing while it is blank.
     */
    private var clubId: String = ""
    private var searchFilter = ""
    /**
     * Seeded with an empty state, so a subscriber always gets a value at once.
     */
    private val stateSubject = BehaviorSubject.create<ScheduleFilterViewModel.RoomState>(ScheduleFilterViewModel.RoomState())
    private var filterModelSubscription: Subscription? = null

    override fun observeState(clubId: String): Observable<ScheduleFilterViewModel.RoomState> {
        // Only a change of club clears the search text and the state; observing the same club
        // again keeps both.
        if (this.clubId != clubId) {
            this.clubId = clubId
            searchFilter = ""
            stateSubject.onNext(ScheduleFilterViewModel.RoomState())
        }
        // Each subscription restarts the model subscription, and unsubscribing cancels it.
        return stateSubject.asObservable()
                .doOnSubscribe { subscribeToFilterModel() }
                .doOnUnsubscribe { filterModelSubscription?.unsubscribe() }
    }

    private fun subscribeToFilterModel() {
        // Cancels any earlier subscription, so a single model stream feeds the subject.
        filterModelSubscription?.unsubscribe()

        filterModelSubscription = scheduleFilterEditorLogic.observeModel(clubId)
                .map { createViewModel(it) }
                .doOnNext { stateSubject.onNext(it) }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    // Builds the room list matching the current search text; rooms are only marked
    // as selected while the "all rooms" flag is off
    private fun createViewModel(model: ScheduleFilterModel): ScheduleFilterViewModel.RoomState {
        // Both sides go through prepareForSearch and are compared ignoring case; a blank search
        // keeps every room, otherwise rooms with a null title are dropped.
        val search = searchFilter.prepareForSearch()
        val allRooms = model.filter.allRooms
        // Counts all selected ids, not just the rooms left visible by the search.
        val selectedCount = model.filter.rooms.size
        val items = model.roomList.asSequence()
                .filter { search.isBlank() || it.title?.prepareForSearch()?.contains(search, true) == true }
                .map {
                    ScheduleFilterViewModel.RoomItem(
                            it.id ?: "",
                            it.title ?: "",
                            !model.filter.allRooms && model.filter.rooms.contains(it.id))
                }
                .toList()
        return ScheduleFilterViewModel.RoomState(allRooms, items, selectedCount)
    }

    override fun updateAll(value: Boolean) {
        if (clubId.isBlank()) return

        // first() takes one snapshot, so the toggle runs once instead of on every model update.
        scheduleFilterEditorLogic.observeModel(clubId).first()
                .flatMap { scheduleFilterModel ->
                    val newValue = !scheduleFilterModel.filter.allRooms

                    val editor = scheduleFilterEditorLogic.getEditor(clubId)
                    // Turning the flag on deselects each previously chosen room; turning it off
                    // selects every listed room that has an id. The result is true only if every
                    // setRoom emits true.
                    return@flatMap editor.setAllRooms(newValue)
                            .flatMapIterable { if (newValue) scheduleFilterModel.filter.rooms else scheduleFilterModel.roomList.mapNotNull { it.id } }
                            .flatMap { editor.setRoom(it, !newValue) }
                            .all { it }
                }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    override fun updateRoom(id: String, value: Boolean) {
        if (clubId.isBlank()) return

        scheduleFilterEditorLogic.observeModel(clubId).first()
                .flatMap { model ->
                    val newValue = model.filter.allRooms || !model.filter.rooms.contains(id)
                    val editor = scheduleFilterEditorLogic.getEditor(clubId)
                    editor.setRoom(id, newValue)
                            .flatMap(UpdateRoomAllRoomsFunction(newValue, editor, model)::invoke)
                }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    override fun setSearchFilter(text: String) {
        // Resubscribes so the list is rebuilt from the model with the new text.
        searchFilter = text.trim()
        subscribeToFilterModel()
    }
}
