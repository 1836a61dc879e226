/*
 * Presenter for a shopping list screen. It loads stored arguments for a param id, the account
 * settings, the club's money format and the nomenclatures, then builds a ShoppingListViewModel of
 * type-header and nomenclature sections. The latest model is kept in modelSubject, and the private
 * fields hold the raw data it is rebuilt from. Each change is a deferred computation pushed into
 * changesSubject; while a view is attached, these run one after another and their results go
 * through PushToSubject(modelSubject), and modelSubject is debounced to the view. setData must run
 * first, because selectCustomer and the recomputations read the args, account and customers it
 * fills.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.Nomenclature
import com.elsanor.mobifitnessdemo.database.NomenclatureType
import com.elsanor.mobifitnessdemo.database.Sku
import com.elsanor.mobifitnessdemo.domain.model.datasource.ArgsStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerRelative
import com.elsanor.mobifitnessdemo.domain.model.dto.NomenclaturesArgs
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.CountryLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ShoppingLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.update
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat
import com.elsanor.mobifitnessdemo.mvp.BaseBlockingPresenter
import com.elsanor.mobifitnessdemo.mvp.model.dto.AccountPinnedInfoArgs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingArgs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingResult
import com.elsanor.mobifitnessdemo.mvp.pinnable.PinnableInfo
import com.elsanor.mobifitnessdemo.mvp.pinnable.PinnableInfoSender
import com.elsanor.mobifitnessdemo.mvp.presenter.ShoppingListPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ShoppingListView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.CustomerListItemViewModel
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel
import com.elsanor.mobifitnessdemo.utils.update
import com.elsanor.mobifitnessdemo.utils.parseDateTimeOrNull
import com.elsanor.mobifitnessdemo.utils.takeIfNotZero
import com.elsanor.mobifitnessdemo.utils.prepareForSearch
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * accountLogic is a plain constructor parameter, so the accountLogic used in the methods below is
 * the member inherited from BaseBlockingPresenter.
 */
class ShoppingListPresenterImpl(
        accountLogic: AccountLogic,
        private val shoppingLogic: ShoppingLogic,
        private val countryLogic: CountryLogic,
        private val argsStorage: ArgsStorage,
        private val resultStorage: ResultStorage,
        private val pinnableInfoSender: PinnableInfoSender
) : BaseBlockingPresenter<ShoppingListView>(accountLogic), ShoppingListPresenter {

    /**
     * The same key is passed to navigateToSkuDetails, is subscribed on attach and is unsubscribed
     * on detach.
     */
    private val skuDetailsResultKey = "shopping-sku-list-sku-details"

    private var paramId: String = ""
    private var args = ShoppingArgs.EMPTY
    private var account = AccountSettings.newInstance()
    /**
     * Keyed by customer id, with "" for the account holder. The map is empty unless
     * createCustomers offers a picker.
     */
    private var customers = mapOf<String, CustomerListItemViewModel>()
    private var clubId = ""
    private var nomenclatures = listOf<Nomenclature>()
    /**
     * Null until getMoneyFormat finishes for the current club. It is cleared again whenever
     * paramId changes.
     */
    private var moneyFormat: MoneyFormat? = null

    /**
     * Being a BehaviorSubject, its value can be read synchronously. updateViewModel, needLoadData,
     * selectCustomer and getNomenclatures all rely on that.
     */
    private val modelSubject = BehaviorSubject.create<ShoppingListViewModel>(ShoppingListViewModel.EMPTY)
    private val emptyChanges = Observable.empty<ShoppingListViewModel>()
    /**
     * Each inner observable is a deferred model computation. Because this subject replays its
     * latest item, re-attaching a view runs the most recent computation again against the current
     * model.
     */
    private val changesSubject = BehaviorSubject.create<Observable<ShoppingListViewModel>>(emptyChanges)

    /**
     * false sorts before true, so selected customers come first and then the rest by name. For
     * example, selected "Zoe" is listed before unselected "Ann".
     */
    private val customersComparator = compareBy<CustomerListItemViewModel>({ !it.isSelected }, { it.name })

    private var changesSubscription: Subscription? = null
    private var modelSubscription: Subscription? = null

    override fun setData(paramId: String) {
        if (!needLoadData(paramId)) {
            return
        }
        // account.defaultClubId is read inside the flatMap lambda, after prepareParams has stored
        // the freshly loaded account, not the account held before the call. On any error the
        // screen falls back to the EMPTY model.
        prepareParams(paramId).flatMap { updateData(account.defaultClubId, args.customerId) }
                .doOnError { modelSubject.onNext(ShoppingListViewModel.EMPTY) }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    /**
     * A blank id is never treated as cached, so it always reloads. The same non-blank id reloads
     * only while the model is empty.
     */
    private fun needLoadData(newParamId: String) = with(modelSubject) {
        paramId != newParamId || newParamId.isBlank() || value.isEmpty()
    }

    private fun prepareParams(paramId: String): Observable<Boolean> {
        // Caches are wiped only when switching to a different param. Reloading the same param
        // keeps the old data on screen until the new data arrives.
        if (this.paramId != paramId) {
            this.paramId = paramId
            args = ShoppingArgs.EMPTY
            customers = mapOf()
            nomenclatures = listOf()
            moneyFormat = null
            modelSubject.onNext(ShoppingListViewModel.EMPTY)
        }
        return argsStorage
                .getArgs(paramId, ShoppingArgs.EMPTY)
                .doOnNext { args ->
                    this.args = args
                    // Both calls run for every args emission, before the account is loaded.
                    putCustomerInfo()
                    // A cancel result is stored up front, so the caller finds one if no purchase
                    // succeeds. On success, handleSkuDetailsResult puts the success dto under the
                    // same args.resultKey.
                    prepareCancelResult()
                }
                .flatMap { accountLogic.getSettingsDbFirst(args.customerId) }
                .map { account ->
                    this.account = account
                    this.clubId = account.defaultClubId
                    // createCustomers reads both args and account, so it must run after both
                    // assignments above.
                    this.customers = createCustomers()
                    true
                }
    }

    private fun putCustomerInfo() {
        // Without a customer id, no pinned account info is sent.
        if (args.customerId.isBlank()) {
            return
        }
        val info = AccountPinnedInfoArgs(args.customerId, "shop")
        pinnableInfoSender.put(PinnableInfo("pinnable_account_info", info))
    }

    private fun prepareCancelResult() {
        if (needReturnResult()) {
            resultStorage.putResult(args.resultKey, ResultDto.cancel())
        }
    }

    /**
     * A picker is built only for empty args and an account with relatives. The holder is listed
     * under id "" and built with isSelected true. Relatives with blank ids are dropped, and
     * associateBy keeps the last relative for a duplicate id. For example, two relatives give
     * three entries.
     */
    private fun createCustomers(): Map<String, CustomerListItemViewModel> {
        if (!args.isEmpty()) {
            return emptyMap()
        }
        if (account.relatives.isEmpty()) {
            return emptyMap()
        }
        return mutableMapOf<String, CustomerListItemViewModel>().apply {
            put("", CustomerListItemViewModel(
                    id = "",
                    name = account.userName,
                    relationship = null,
                    isDefault = false,
                    isFamily = false,
                    isSelected = true,
                    isDeleteVisible = false
            ))
            putAll(
                    account.relatives.values
                            .filter { relative -> !relative.id.isBlank() }
                            .map { relative: CustomerRelative ->
                                CustomerListItemViewModel(
                                        id = relative.id,
                                        name = relative.fullName,
                                        relationship = relative.relationship,
                                        isDefault = false,
                                        isFamily = false,
                                        isSelected = false,
                                        isDeleteVisible = false)
                            }
                            .associateBy(CustomerListItemViewModel::id)
            )
        }.toMap()
    }

    /**
     * fromCallable defers the resets until subscription. The money format and the nomenclatures
     * load one after the other because getNomenclatures reads clubId and the selectedCustomerId
     * written here. The two loading updates are paired: one on subscribe and one when the
     * subscriber unsubscribes.
     */
    private fun updateData(clubId: String, customerId: String) = Observable
            .fromCallable {
                this.clubId = clubId
                this.nomenclatures = listOf()
                modelSubject.update {
                    copy(
                            clubId = clubId,
                            selectedCustomerId = customerId
                    )
                }
                Unit
            }
            .flatMap { getMoneyFormat() }
            .flatMap { getNomenclatures() }
            .doOnNext { handleDataLoaded() }
            .doOnSubscribe { modelSubject.update(SetLoadingTrue) }
            .doOnUnsubscribe { modelSubject.update(SetLoadingFalse) }

    private fun getMoneyFormat() = countryLogic
            .getMoneyFormatForClub(clubId)
            .doOnNext { moneyFormat = it }
            .map { true }

    private fun getNomenclatures(): Observable<Boolean> {
        // initData runs when flatMap calls this method, before loadNomenclatures is subscribed.
        // args.date goes through parseDateTimeOrNull and takeIfNotZero, so null may be passed.
        shoppingLogic.initData(
                NomenclaturesArgs(clubId,
                args.activityId,
                args.date?.parseDateTimeOrNull()?.takeIfNotZero(),
                args.trainerId,
                args.prolongServiceId,
                modelSubject.value.selectedCustomerId,
                args.onlySelect,
                args.finishWhenSuccess
        ))
        return shoppingLogic.loadNomenclatures()
                .doOnNext { nomenclatures = it }
                .map { true }
    }

    /**
     * The model is not updated directly. The recompute is queued on changesSubject, so concatMap
     * orders it with the user actions, and it only runs while a view is attached.
     */
    private fun handleDataLoaded() = changesSubject.onNext(Observable.fromCallable {
        updateViewModel(modelSubject.value)
    })

    /**
     * For example, with {a} expanded, toggling a gives {} and toggling b gives {a, b}.
     */
    override fun toggleExpandSection(sectionId: String) = changesSubject.onNext(Observable.fromCallable {
        with(modelSubject.value) {
            val contains = expandedSections.contains(sectionId)
            val newList = expandedSections.update {
                if (contains) remove(sectionId)
                else add(sectionId)
            }
            updateViewModel(copy(expandedSections = newList))
        }
    })

    /**
     * An unchanged query returns the model as it is and skips the rebuild.
     */
    override fun updateFilter(query: String) = changesSubject.onNext(Observable.fromCallable {
        with(modelSubject.value) {
            when (query) {
                filter -> this
                else -> updateViewModel(copy(filter = query))
            }
        }
    })

    override fun selectCustomer(customerId: String) {
        // Unknown ids are ignored, which covers every id when no picker exists. Reselecting the
        // current customer is ignored too. Otherwise the data is reloaded for that customer's
        // default club.
        if (!customers.containsKey(customerId) || customerId == modelSubject.value.selectedCustomerId) {
            return
        }
        accountLogic.getSettingsDbFirst(customerId)
                .flatMap { settings -> updateData(settings.defaultClubId, customerId) }
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }

    /**
     * The model is rebuilt from the fields on every change. Only filter and expandedSections are
     * carried over from the given model.
     */
    private fun updateViewModel(model: ShoppingListViewModel): ShoppingListViewModel {
        val customers = customers.values.sortedWith(customersComparator)
        val sections = mapNomenclatures(nomenclatures, model.filter.prepareForSearch())
        // Search is disabled when there are at most two sections. Otherwise it is disabled when
        // the total SKU count is 0 to 5. It is never disabled while a filter is active. A section
        // list includes its type headers, so one type holding one nomenclature gives 2 sections.
        val isSearchDisabled = model.filter.isBlank() && if (sections.size <= 2) true else {
            val skuCount = nomenclatures.map { it.skuList.size }.sum()
            skuCount in 0..5
        }
        // When an activity is given and nothing is expanded yet, every nomenclature id is
        // expanded. A non-empty expansion set is kept as it is.
        val newExpandedSections = if (!args.activityId.isNullOrBlank() && model.expandedSections.isEmpty()) {
            nomenclatures.map { it.id }.toSet()
        } else model.expandedSections
        return model.copy(
                clubId = clubId,
                isCustomerPaymentWarningVisible = customers.isNotEmpty(),
                customers = customers,
                viewModelList = sections,
                isSearchDisabled = isSearchDisabled,
                expandedSections = newExpandedSections,
                moneyFormat = moneyFormat
        )
    }

    private fun mapNomenclatures(list: List<Nomenclature>, query: String): List<ShoppingListViewModel.Section> {
        val noType = NomenclatureType("", "", Int.MAX_VALUE)
        // Nomenclatures without SKUs are dropped, and the rest are grouped by type id, with a null
        // type grouped under "". A group takes its first item's type, or noType at Int.MAX_VALUE,
        // which sorts untyped groups last.
        return list.filter { !it.skuList.isEmpty() }
                .groupBy { it.type?.id ?: "" }
                .map { entry: Map.Entry<String, List<Nomenclature>> ->
                    val type = entry.value.firstOrNull()?.type ?: noType
                    val nomenclatures = entry.value.sortedWith(compareBy({ it.title }, { it.id }))
                    type to nomenclatures
                }
                .sortedBy { it.first.position }
                .flatMap { pair: Pair<NomenclatureType, List<Nomenclature>> ->
                    val type = pair.first
                    // sorted() uses Nomenclature's own ordering and is stable, so the title and id
                    // order from above only breaks its ties.
                    pair.second
                            .sorted()
                            .map { nomenclature: Nomenclature -> mapNomenclature(nomenclature, query) }
                            .filter { section -> !section.items.isEmpty() }
                            .let { sections ->
                                when {
                                    // A type header is added only if at least one of its sections
                                    // still has matching items. For example, N1 with 2 matches and
                                    // N2 with none give [header, N1].
                                    sections.isEmpty() -> listOf<ShoppingListViewModel.Section>()
                                    else -> mutableListOf(mapNomenclatureType(type)).apply { addAll(sections) }.toList()
                                }
                            }
                }
    }

    private fun mapNomenclatureType(type: NomenclatureType): ShoppingListViewModel.Section {
        return ShoppingListViewModel.Section(
                id = type.id,
                title = type.title,
                isTypeTitle = true
        )
    }

    /**
     * Matching is a case-insensitive contains on the prepared title, and SKUs with a null title
     * never match. An empty query matches every non-null title. Items are sorted by price, then by
     * title.
     */
    private fun mapNomenclature(nomenclature: Nomenclature, query: String): ShoppingListViewModel.Section {
        val id = nomenclature.id ?: ""
        val title = nomenclature.title ?: ""
        val items = nomenclature.skuList.filter {
            val skuTitle = it.title?.prepareForSearch()
            skuTitle?.contains(query, true) ?: false
        }
        return ShoppingListViewModel.Section(id, title, false,
                items.sortedWith(compareBy<Sku>({ it.price }, { it.title })).map(::mapSku))
    }

    /**
     * A null title becomes "". isPriceFrom mirrors hasPriceTypes.
     */
    private fun mapSku(sku: Sku): ShoppingListViewModel.Item {
        return ShoppingListViewModel.Item(
                id = sku.id,
                title = sku.title ?: "",
                isPriceFrom = sku.hasPriceTypes,
                price = sku.price
        )
    }

    override fun selectSku(id: String) {
        // Navigation happens only when selectSku emits true, and it runs after handleThreads.
        shoppingLogic.selectSku(id)
                .filter { it }
                .handleThreads()
                .doOnNext { runViewAction { view?.navigateToSkuDetails(skuDetailsResultKey) } }
                .subscribe(PresenterRxObserver())
    }

    /**
     * Only the subscriptions and the result handler are released. Both subjects keep their state
     * for the next attach.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        modelSubscription?.unsubscribe()
        modelSubscription = null
        changesSubscription?.unsubscribe()
        changesSubscription = null
        resultStorage.unsubscribe(skuDetailsResultKey)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // concatMap runs queued computations one at a time, in order. After any error,
        // onErrorReturn emits false and completes, so later changes wait until the next attach.
        changesSubscription = changesSubject
                .concatMap(ShoppingListObservableIdentity::invoke)
                .doOnNext(PushToSubject(modelSubject))
                .map { true }
                .onErrorReturn(AlwaysFalse)
                .handleThreads()
                .subscribe()

        // Bursts of updates, such as the loading flag, the club change and the results, collapse
        // into the last model after 50 ms of quiet. On attach, the current value is replayed.
        modelSubscription = modelSubject
                .debounce(50, TimeUnit.MILLISECONDS)
                .handleThreads()
                .subscribe { model ->
                    view?.onDataLoaded(model)
                }

        resultStorage.subscribe(ResultStorage.Handler<ShoppingResult>(skuDetailsResultKey, HandleSkuDetailsResult(this)))
    }

    internal fun handleSkuDetailsResult(dto: ResultDto<ShoppingResult>) {
        // A failed or cancelled result is ignored, so the stored cancel result stays.
        if (!dto.isSuccess()) {
            return
        }
        Observable.just(needReturnResult())
                .handleThreads()
                .doOnNext { needReturnResult ->
                    when (needReturnResult) {
                        // The caller asked for a result, so the dto is handed back and the screen
                        // finishes.
                        true -> {
                            resultStorage.putResult(args.resultKey, dto)
                            runViewAction { view?.finishWithSuccess() }
                        }
                        else -> {
                            runViewAction { view?.paymentSuccessful() }
                        }
                    }
                }
                .subscribe(PresenterRxObserver())
    }

    /**
     * A result is returned only when finishWhenSuccess or onlySelect is set and resultKey is not
     * blank. For example, onlySelect true with a blank key gives false.
     */
    private fun needReturnResult(): Boolean {
        return when {
            !(args.finishWhenSuccess || args.onlySelect) -> false
            args.resultKey.isBlank() -> false
            else -> true
        }
    }
}
