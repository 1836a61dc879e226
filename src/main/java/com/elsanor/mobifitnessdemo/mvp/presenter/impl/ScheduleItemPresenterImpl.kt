package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.update
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleItemPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleItemView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemDetailsViewModel
import org.joda.time.DateTimeZone
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

class ScheduleItemPresenterImpl(
        accountLogic: AccountLogic,
        private val scheduleLogic: ScheduleLogic,
        private val accountPrefs: AccountPrefs
) : BaseAppPresenter<ScheduleItemView>(accountLogic), ScheduleItemPresenter {

    private val modelSubject = BehaviorSubject.create(ScheduleItemDetailsViewModel())
    private var viewSubscription: Subscription? = null
    private var loadSubscription: Subscription? = null
    private var reserveSubscription: Subscription? = null
    private var scheduleItem: ScheduleItem? = null

    /** Ids of the classes each customer holds a place in (or waits for), by customer id. */
    private val bookedIds = ConcurrentHashMap<String, Set<String>>()

    override fun onViewAttached() {
        super.onViewAttached()
        viewSubscription = modelSubject.handleThreads().subscribe { view?.onDataChanged(it) }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        viewSubscription?.unsubscribe()
    }

    override fun setData(item: ScheduleItem) {
        scheduleItem = item
        val selectedId = modelSubject.value.data.customerId
        val empty = ScheduleItemDetailsViewModel(data = ScheduleItemDetailsViewModel.Data(customerId = selectedId))
        modelSubject.onNext(empty.copy(data = getUpdatedModelData(empty, item)))

        loadSubscription?.unsubscribe()
        // A guest sees the class but has no customers to choose from and no bookings to check.
        if (!accountPrefs.isLoggedIn) return

        loadSubscription = accountLogic.getAccountSettings()
                .map { createCustomers(it) }
                .doOnNext { customers ->
                    modelSubject.update {
                        val customerId = data.customerId.takeIf { id -> customers.any { it.id == id } } ?: ""
                        copy(data = data.copy(customerId = customerId, customers = customers))
                    }
                    refresh()
                }
                .flatMap { loadBookings(modelSubject.value.data.customerId) }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    private fun createCustomers(account: AccountSettings): List<ScheduleItemDetailsViewModel.Customer> {
        val owner = ScheduleItemDetailsViewModel.Customer("", account.userName, null, false)
        val relatives = account.relatives.values
                .sortedWith(CustomerFullNameComparator())
                .map { ScheduleItemDetailsViewModel.Customer(it.id, it.fullName, it.relationship, false) }
        return listOf(owner) + relatives
    }

    override fun selectCustomer(customerId: String) {
        val item = scheduleItem ?: return
        modelSubject.update(SelectCustomerStateUpdater(customerId, this, item))
        if (!accountPrefs.isLoggedIn) return

        loadBookings(customerId)
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    private fun loadBookings(customerId: String): Observable<Boolean> {
        return scheduleLogic.getUserSchedule(customerId)
                .map { dto -> (dto.user + dto.waitingList).map { it.id }.toSet() }
                .doOnNext {
                    bookedIds[customerId] = it
                    refresh()
                }
                .map { true }
    }

    private fun refresh() {
        val item = scheduleItem ?: return
        modelSubject.update { copy(data = getUpdatedModelData(this, item)) }
    }

    /** The model's data recomputed for [item] and the customer selected in [model]. */
    internal fun getUpdatedModelData(
            model: ScheduleItemDetailsViewModel,
            item: ScheduleItem
    ): ScheduleItemDetailsViewModel.Data {
        val data = model.data
        val customerId = data.customerId
        val isCancelled = item.change?.type == ScheduleChangeType.CANCELLED
        val isPast = !item.realDate.isAfterNow
        val isBooked = bookedIds[customerId]?.contains(item.id) == true
        return data.copy(
                customers = data.customers.map { it.copy(isSelected = it.id == customerId) },
                workout = item.workout.title,
                color = item.workout.color,
                time = item.dateInCurrentTimeZone,
                endTime = item.realEndTime.withZone(DateTimeZone.getDefault()),
                duration = item.duration,
                club = item.club.title.orEmpty(),
                room = item.room?.title.orEmpty(),
                instructor = item.trainersNames,
                availableSlots = item.availableSlots,
                changeTitle = item.change?.title.orEmpty(),
                isCancelled = isCancelled,
                isPast = isPast,
                isBooked = isBooked,
                canBook = !isPast && !isCancelled && !isBooked && item.availableSlots > 0
        )
    }

    override fun reserve(comment: String?) {
        val item = scheduleItem ?: return
        val customerId = modelSubject.value.data.customerId
        val args = ReserveArgsFactory(comment, customerId)(item)

        reserveSubscription?.unsubscribe()
        reserveSubscription = scheduleLogic.reserve(args)
                .doOnNext { onReservedFor(customerId, item) }
                .doOnSubscribe { modelSubject.update { copy(isReserving = true) } }
                .doOnUnsubscribe { modelSubject.update { copy(isReserving = false) } }
                .handleThreads()
                .subscribe(object : PresenterRxObserver<String>() {
                    override fun onNext(t: String) {
                        view?.onReserved(t)
                    }
                })
    }

    /** The booking took one place: the customer now holds it and the class has one slot less. */
    private fun onReservedFor(customerId: String, item: ScheduleItem) {
        bookedIds[customerId] = bookedIds[customerId].orEmpty() + item.id
        if (scheduleItem?.id == item.id) {
            scheduleItem = item.copy(availableSlots = (item.availableSlots - 1).coerceAtLeast(0))
        }
        refresh()
    }
}
