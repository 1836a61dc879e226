package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.MvpView

/**
 * The presenter of a screen that shows only its title.
 */
class PlainPresenter(accountLogic: AccountLogic) : BaseAppPresenter<MvpView>(accountLogic)
