/*
 * Loads pinned-account arguments by id, turns them into a view state and pushes it to the attached
 * view. setData reads args from argsStorage, keeps them, builds the state in createViewState and
 * emits it into a BehaviorSubject. onViewAttached subscribes the view to that subject, and
 * onViewDetached unsubscribes. Because the subject keeps its last value, a view that attaches
 * again gets the latest state at once.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.datasource.ArgsStorage
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.model.dto.AccountPinnedInfoArgs
import com.elsanor.mobifitnessdemo.mvp.presenter.AccountPinnedInfoPresenter
import com.elsanor.mobifitnessdemo.mvp.view.AccountPinnedInfoView
import com.elsanor.mobifitnessdemo.mvp.viewstate.AccountPinnedInfoViewState

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class AccountPinnedInfoPresenterImpl(
        accountLogic: AccountLogic,
        private val argsStorage: ArgsStorage
) : BaseAppPresenter<AccountPinnedInfoView>(accountLogic), AccountPinnedInfoPresenter {

    private var modelSubscription: Subscription? = null
    /**
     * Starts as EMPTY, so a newly attached view always has a state to render.
     */
    private val modelSubject = BehaviorSubject.create(AccountPinnedInfoViewState.EMPTY)
    private var paramId: String = ""
    private var args = AccountPinnedInfoArgs()

    override fun onViewDetached() {
        super.onViewDetached()
        modelSubscription?.unsubscribe()
        modelSubscription = null
    }

    override fun onViewAttached() {
        super.onViewAttached()

        // The 50 ms debounce collapses a quick EMPTY followed by a loaded state into the last one.
        // The null-safe view call covers a view that has gone away.
        modelSubscription = modelSubject
                .debounce(50, TimeUnit.MILLISECONDS)
                .handleThreads()
                .subscribe { state ->
                    view?.onStateChanged(state)
                }
    }

    override fun setData(paramId: String) {
        // Both branches read the same args. A changed paramId also resets the view to EMPTY first,
        // so the previous account's data is not shown while loading.
        val observable = if (this.paramId != paramId) {
            this.paramId = paramId
            modelSubject.onNext(AccountPinnedInfoViewState.EMPTY)
            argsStorage.getArgs(paramId, AccountPinnedInfoArgs())
        } else {
            argsStorage.getArgs(paramId, AccountPinnedInfoArgs())
        }.doOnNext { this.args = it }
                .flatMap { createViewState() }
                .doOnNext { modelSubject.onNext(it) }

        // The subscription is not kept, so detaching the view does not cancel this load. Its
        // result still reaches modelSubject.
        observable
                .handleThreads()
                .subscribe(PresenterRxObserver())
    }
    
    /**
     * A blank customerId yields EMPTY without calling accountLogic. Otherwise the settings give
     * the user name, a flag that is true when the name is not blank, and the type.
     */
    private fun createViewState(): Observable<AccountPinnedInfoViewState> = when {
        args.customerId.isBlank() -> Observable.just(AccountPinnedInfoViewState.EMPTY)
        else -> {
            accountLogic.getSettingsDbFirst(args.customerId)
                    .map {settings ->
                        AccountPinnedInfoViewState(
                                settings.userName,
                                !settings.userName.isBlank(),
                                getType()
                        )}
        }
    }

    /**
     * Only the exact value "shop" is kept. For example, "Shop" or "" maps to "profile".
     */
    private fun getType(): String = when (args.type) {
        "shop" -> "shop"
        else -> "profile"
    }
}
