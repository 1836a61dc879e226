package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleFilterEditorLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.update
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleNearestPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleNearestView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel
import rx.Subscription
import rx.subjects.BehaviorSubject

class ScheduleNearestPresenterImpl(
        accountLogic: AccountLogic,
        private val scheduleLogic: ScheduleLogic,
        private val scheduleFilterEditorLogic: ScheduleFilterEditorLogic,
        private val clubPrefs: ClubPrefs
) : BaseAppPresenter<ScheduleNearestView>(accountLogic), ScheduleNearestPresenter {

    private val modelSubject = BehaviorSubject.create(ScheduleNearestViewModel())
    private var viewSubscription: Subscription? = null
    private var loadSubscription: Subscription? = null

    @Volatile
    private var items: List<ScheduleItem> = emptyList()

    override fun onViewAttached() {
        super.onViewAttached()
        // The subject replays its latest model, so a re-attached view is current at once.
        viewSubscription = modelSubject.handleThreads().subscribe { view?.onDataChanged(it) }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        viewSubscription?.unsubscribe()
    }

    override fun loadData(clubId: String) {
        val id = clubId.ifBlank { clubPrefs.id }
        loadSubscription?.unsubscribe()
        if (id.isBlank()) return

        // Another club's classes are dropped at once rather than shown until the new ones arrive.
        if (modelSubject.value.clubId != id) {
            items = emptyList()
            modelSubject.update { copy(items = emptyList(), clubId = id) }
        }
        loadSubscription = scheduleLogic.getClubSchedule(id)
                .map { schedule -> selectUpcoming(id, schedule) }
                .doOnNext { upcoming ->
                    items = upcoming
                    modelSubject.update(UpdateScheduleViewModel(upcoming, this))
                }
                .map { true }
                .doOnSubscribe { modelSubject.update { copy(isLoading = true) } }
                .doOnUnsubscribe { modelSubject.update { copy(isLoading = false) } }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    override fun getScheduleItem(id: String): ScheduleItem? = items.firstOrNull { it.id == id }

    /** The classes still to start that pass the club's filter, read when the schedule arrives. */
    private fun selectUpcoming(clubId: String, schedule: List<ScheduleItem>): List<ScheduleItem> {
        val filter = scheduleFilterEditorLogic.getFilter(clubId)
        return schedule.filter { it.realDate.isAfterNow && filter.matches(it) }
    }

    internal fun isBookable(item: ScheduleItem): Boolean {
        return item.realDate.isAfterNow
                && item.availableSlots > 0
                && item.change?.type != ScheduleChangeType.CANCELLED
    }
}
