package com.elsanor.mobifitnessdemo.mvp

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic

/** A presenter whose view actions wait for a view: none is lost while the view is detached. */
open class BaseBlockingPresenter<V : MvpView>(accountLogic: AccountLogic) : BaseAppPresenter<V>(accountLogic) {

    private val pendingActions = mutableListOf<() -> Unit>()

    /** Runs [block] now when a view is attached; otherwise queues it for the next attach. */
    fun runViewAction(block: () -> Unit) {
        if (view != null) {
            block()
        } else {
            pendingActions.add(block)
        }
    }

    override fun attachView(view: V) {
        super.attachView(view)
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { it() }
    }
}
