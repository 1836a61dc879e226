/*
 * Backs a class detail screen. It keeps a view model in a BehaviorSubject and pushes each change
 * to the attached view, working out whether the selected customer can book the class. setData must
 * come first: it stores the class and, for a logged-in user, loads the account holder and
 * relatives as selectable customers and then the selected customer's bookings. Bookings are cached
 * per customer in bookedIds, and every change to them or to the class calls refresh to recompute
 * the booked and bookable flags. reserve books the class and then updates the cache and slot count
 * locally instead of reloading.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.update
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleItemPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleItemView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemDetailsViewModel
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemDetailsViewModel.Customer
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class ScheduleItemPresenterImpl @Inject constructor(
    accountLogic: AccountLogic,
    private val scheduleLogic: ScheduleLogic,
    private val accountPrefs: AccountPrefs
) : BaseAppPresenter<ScheduleItemView>(accountLogic), ScheduleItemPresenter {
    /**
     * Seeded with a default model; as a BehaviorSubject it replays the latest model to a view that
     * attaches later.
     */
    private val modelSubject = BehaviorSubject.create(ScheduleItemDetailsViewModel())
    private var viewSubscription: Subscription? = null
    private lateinit var scheduleItem: ScheduleItem
    /**
     * Customer id to ids of classes that customer is booked on or waitlisted for, filled by
     * loadBookings and reserve.
     */
    private val bookedIds = ConcurrentHashMap<String, Set<String>>()

    override fun onViewAttached() {
        viewSubscription = modelSubject.handleThreads().subscribe { view?.onDataChanged(it) }
    }

    override fun onViewDetached() {
        viewSubscription?.unsubscribe()
    }

    /**
     * Must be called before selectCustomer or reserve, which read the lateinit scheduleItem.
     */
    override fun setData(item: ScheduleItem) {
        scheduleItem = item
        refresh()
        // Guests get no customer list or bookings; refresh has already computed canBook with an
        // empty booking set.
        if (!accountPrefs.isLoggedIn) return
        accountLogic.getAccountSettings()
            .flatMap { account ->
                val relatives = account.relatives.values.sortedWith(CustomerFullNameComparator())
                // The account holder comes first, followed by relatives ordered by
                // CustomerFullNameComparator.
                val customers = listOf(Customer("", account.userName, null)) + relatives.map { Customer(it.id, it.fullName, it.relationship) }
                modelSubject.update { copy(data = data.copy(customers = customers)) }
                loadBookings(modelSubject.value.data.customerId)
            }
            .handleThreads()
            .subscribe(PresenterRxObserver())
    }

    override fun selectCustomer(customerId: String) {
        // The model is updated before loading, so the new selection shows at once while bookings
        // load.
        modelSubject.update(SelectCustomerStateUpdater(customerId, this, scheduleItem))
        loadBookings(customerId).handleThreads().subscribe(PresenterRxObserver())
    }

    private fun loadBookings(customerId: String): Observable<Boolean> = scheduleLogic.getUserSchedule(customerId).map { dto ->
        bookedIds[customerId] = (dto.user + dto.waitingList).map { it.id }.toSet()
        refresh()
        true
    }

    private fun refresh() = modelSubject.update { copy(data = getUpdatedModelData(this, scheduleItem)) }

    internal fun getUpdatedModelData(model: ScheduleItemDetailsViewModel, item: ScheduleItem): ScheduleItemDetailsViewModel.Data {
        val data = model.data
        // A customer with no loaded bookings yields an empty set, so the class counts as not
        // booked.
        val isBooked = bookedIds[data.customerId].orEmpty().contains(item.id)
        return data.copy(
            customers = data.customers.map { it.copy(isSelected = it.id == data.customerId) },
            isBooked = isBooked,
            canBook = item.realDate.isAfterNow && item.change?.type != ScheduleChangeType.CANCELLED && !isBooked && item.availableSlots > 0
        )
    }

    override fun reserve(comment: String?) {
        // The customer is read once, so a selection change during the request does not alter whose
        // booking is recorded.
        val customerId = modelSubject.value.data.customerId
        scheduleLogic.reserve(ReserveArgsFactory(comment, customerId)(scheduleItem))
            .doOnNext {
                bookedIds[customerId] = bookedIds[customerId].orEmpty() + scheduleItem.id
                // Decrementing locally lets refresh reflect the used slot without reloading; a
                // class with one slot drops to 0, which turns canBook off.
                scheduleItem = scheduleItem.copy(availableSlots = scheduleItem.availableSlots - 1)
                refresh()
            }
            .doOnSubscribe { modelSubject.update { copy(isReserving = true) } }
            .doOnUnsubscribe { modelSubject.update { copy(isReserving = false) } }
            .handleThreads()
            .subscribe(object : PresenterRxObserver<String>() {
                override fun onNext(t: String) {
                    view?.onReserved(t)
                }
            })
    }
}
