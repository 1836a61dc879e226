/*
 * Loads a club's schedule, keeps only future classes that pass the club's saved filter, and
 * publishes them as a view model through a BehaviorSubject that the attached view observes. The
 * filtered list is also kept, so that getScheduleItem can look a class up by id. Each new load
 * cancels the one before it.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.domain.model.logic.*
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.update
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleNearestPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleNearestView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel
import rx.Subscription
import rx.subjects.BehaviorSubject
import javax.inject.Inject

class ScheduleNearestPresenterImpl @Inject constructor(
    accountLogic: AccountLogic,
    private val scheduleLogic: ScheduleLogic,
    private val scheduleFilterEditorLogic: ScheduleFilterEditorLogic,
    private val clubPrefs: ClubPrefs
) : BaseAppPresenter<ScheduleNearestView>(accountLogic), ScheduleNearestPresenter {
    private val modelSubject = BehaviorSubject.create(ScheduleNearestViewModel())
    private var viewSubscription: Subscription? = null
    private var loadSubscription: Subscription? = null

    /**
     * Volatile, so a list written inside the load chain is visible to getScheduleItem on another
     * thread.
     */
    @Volatile
    private var items = emptyList<ScheduleItem>()

    override fun onViewAttached() {
        viewSubscription = modelSubject.handleThreads().subscribe { view?.onDataChanged(it) }
    }

    override fun onViewDetached() {
        viewSubscription?.unsubscribe()
    }

    override fun loadData(clubId: String) {
        // A blank argument falls back to the club stored in preferences.
        val id = clubId.ifBlank { clubPrefs.id }
        // Cancels a previous load so an older club's result cannot overwrite a newer one.
        loadSubscription?.unsubscribe()
        loadSubscription = scheduleLogic.getClubSchedule(id)
            .map { schedule -> schedule.filter { it.realDate.isAfterNow && scheduleFilterEditorLogic.getFilter(id).matches(it) } }
            .doOnNext { upcoming ->
                items = upcoming
                modelSubject.update(UpdateScheduleViewModel(upcoming, this))
            }
            .handleThreads()
            .subscribe(PresenterRxObserver())
    }

    /**
     * Returns null if the id is not in the last loaded list, for example before any load has
     * finished.
     */
    override fun getScheduleItem(id: String) = items.firstOrNull { it.id == id }
}
