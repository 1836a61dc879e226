/*
 * Drives the user's schedule screen: it loads account settings into a customer list (the account
 * owner first, then relatives sorted by name), fetches the schedule of the selected customer and
 * turns it into a flat list of day sections. All screen state lives in a BehaviorSubject that
 * holds the latest view model, so the state outlives view detach and reattach. The attached view
 * gets updates through a 50 ms debounce. loadData fills the customer list, and selecting a
 * customer or resolving the fallback selection depends on that list.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.database.fieldtype.ScheduleChangeType
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.dto.UserScheduleDto
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.update
import com.elsanor.mobifitnessdemo.domain.model.preferences.CustomerProperties
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.UserSchedulePresenter
import com.elsanor.mobifitnessdemo.mvp.view.UserScheduleView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.MyScheduleViewModel
import org.joda.time.DateTime
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class UserSchedulePresenterImpl(accountLogic: AccountLogic,
                                private val scheduleLogic: ScheduleLogic,
                                private val franchisePrefs: FranchisePrefs,
                                private val customerProperties: CustomerProperties
) : BaseAppPresenter<UserScheduleView>(accountLogic), UserSchedulePresenter {

    /**
     * The subject starts at EMPTY and always holds the current model. getSelectedCustomerId reads
     * its value synchronously, so it also serves as the selection store.
     */
    private val modelSubject = BehaviorSubject.create(MyScheduleViewModel.EMPTY)
    private var subs: Subscription? = null
    /**
     * Kept so each new schedule request cancels the previous one, and a slow response for a
     * customer no longer selected can't overwrite the model.
     */
    private var scheduleSubs: Subscription? = null
    private var account: AccountSettings = AccountSettings.newInstance()
    private var customers: List<MyScheduleViewModel.CustomerInfo> = emptyList()
    override fun onViewDetached() {
        super.onViewDetached()
        subs?.unsubscribe()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // The debounce merges bursts of updates, such as the isLoading flag and the new items, so
        // only the last model within 50 ms reaches onDataChanged.
        subs = modelSubject.debounce(50, TimeUnit.MILLISECONDS).handleThreads().subscribe { view?.onDataChanged(it) }
    }

    override fun loadData() {
        // The schedule is requested only after the account observable completes, so customers is
        // already filled when the selected id is resolved.
        loadCustomers()
                .doOnCompleted { updateScheduleForSelectedCustomer() }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    private fun loadCustomers(): Observable<Boolean> {
        return accountLogic
                .getAccountSettings()
                .doOnNext {
                    account = it
                    customers = createCustomers(account)
                }
                .map { true }
    }

    private fun createCustomers(account: AccountSettings): List<MyScheduleViewModel.CustomerInfo> {
        // The owner entry has an empty id and no relationship. It is inserted at index 0 after the
        // relatives are sorted, so it always comes first.
        val owner = MyScheduleViewModel.CustomerInfo("", account.userName, null, true)
        val relatives = account.relatives.values.map { MyScheduleViewModel.CustomerInfo(it.id, it.fullName, it.relationship) }
        val members = relatives.sortedBy { it.name }.toMutableList()
        members.add(0, owner)
        return members.toList()
    }

    private fun updateScheduleForSelectedCustomer() {
        val customerId = getSelectedCustomerId()
        scheduleSubs?.unsubscribe()
        // isLoading turns true on subscribe and false on unsubscribe. Unsubscribe happens after
        // completion, after an error, or when the next request replaces this one.
        scheduleSubs = scheduleLogic
                .getUserSchedule(customerId)
                .map { updateViewModel(it) }
                .doOnSubscribe { modelSubject.update { copy(isLoading = true) } }
                .doOnUnsubscribe { modelSubject.update { copy(isLoading = false) } }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    // Falls back to the first customer when the selected one is no longer present
    private fun getSelectedCustomerId(): String {
        // Example: if the selected id is "r2" and no customer has it, the first customer is used,
        // which is the owner with an empty id. With no customers the result is an empty string.
        val selectedId = modelSubject.value.selectedCustomerId
        val selectedCustomer = customers.firstOrNull { it.id == selectedId }
        return selectedCustomer?.id ?: customers.firstOrNull()?.id ?: ""
    }

    override fun selectCustomer(customerId: String) {
        // The old items are cleared at once so the previous customer's schedule isn't shown while
        // the new one loads.
        modelSubject.update { copy(selectedCustomerId = customerId, groupedItems = emptyList()) }
        updateScheduleForSelectedCustomer()
    }

    private fun updateViewModel(dto: UserScheduleDto): Boolean {
        val showLabels = customerProperties.isScheduleItemLabelsEnabled()
        val groups = ArrayList<MyScheduleViewModel.GroupedItem>()
        groups.addToGroups(showLabels, dto.user)
        // The label is added only when the waiting list has entries, so it never appears without
        // items below it.
        if (dto.waitingList.isNotEmpty()) {
            groups.add(MyScheduleViewModel.WaitingListLabel())
            groups.addToGroups(showLabels, dto.waitingList)
        }
        modelSubject.update {
            // The fallback id is written back here, so the model's selection matches the customer
            // whose schedule was loaded.
            copy(selectedCustomerId = getSelectedCustomerId(), customers = customers, groupedItems = groups.toList())
        }
        return true
    }

    private fun MutableList<MyScheduleViewModel.GroupedItem>.addToGroups(showLabels: Boolean, list: List<ScheduleItem>) {
        if (list.isEmpty()) return

        // Items are grouped by midnight millis, and groupBy keeps the order in which days are
        // first met. Example: Mon 10:00, Tue 9:00, Mon 18:00 gives a Mon section with two items,
        // then a Tue section.
        list.asSequence().map { createScheduleItem(it, showLabels) }
                .groupBy { it.time.withTimeAtStartOfDay().millis }
                .forEach {
                    // The header uses the default locale: abbreviated weekday, day number and full
                    // month name.
                    val header = DateTime(it.key).toString("EEE, d MMMM")
                    this.add(MyScheduleViewModel.Section(header))
                    this.addAll(it.value)
                    this.add(MyScheduleViewModel.SectionFooter())
                }
    }

    private fun createScheduleItem(item: ScheduleItem, labelsEnabled: Boolean = false,
    ): MyScheduleViewModel.Item {
        // The label flags are true only when labels are enabled. canBook uses realDate while time
        // shows dateInCurrentTimeZone. The change is flagged for display only when a change exists
        // and isn't silent.
        return MyScheduleViewModel.Item(
                id = item.id,
                color = item.workout.color,
                time = item.dateInCurrentTimeZone,
                duration = item.duration,
                workout = item.workout.title,
                club = item.club?.title ?: "",
                room = item.room?.title ?: "",
                instructor = item.trainersNames,
                change = MyScheduleViewModel.Change(item.change?.title
                        ?: "", item.change?.type ?: ScheduleChangeType.UNKNOWN, item.change != null && !item.change.isSilent),
                isNew = item.isNew && labelsEnabled,
                isCommercial = item.isCommercial && labelsEnabled,
                isFirstFree = item.isFirstFree && labelsEnabled,
                isPreEntry = item.isPreEntry && labelsEnabled,
                canBook = item.realDate.isAfterNow,
                isFamilyVisible = item.isFirstFree && labelsEnabled
        )
    }
}
