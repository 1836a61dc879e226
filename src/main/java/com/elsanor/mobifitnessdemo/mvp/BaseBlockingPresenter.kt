/*
 * Queues view actions requested while no view is attached and replays them in order on the next
 * attach.
 */
package com.elsanor.mobifitnessdemo.mvp

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic

open class BaseBlockingPresenter<V : MvpView>(accountLogic: AccountLogic) : BaseAppPresenter<V>(accountLogic) {
    private val pendingActions = mutableListOf<() -> Unit>()

    fun runViewAction(block: () -> Unit) {
        if (view != null) block() else pendingActions.add(block)
    }

    override fun attachView(view: V) {
        // super runs first, so view is set and onViewAttached has run before queued actions
        // execute.
        super.attachView(view)
        val actions = pendingActions.toList()
        // Cleared before running, so each queued action runs at most once.
        pendingActions.clear()
        actions.forEach { it() }
    }
}
