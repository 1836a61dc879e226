package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.AccountPinnedInfoView

interface AccountPinnedInfoPresenter : Presenter<AccountPinnedInfoView> {
    /** [paramId] is the ArgsStorage key of the screen's AccountPinnedInfoArgs. */
    fun setData(paramId: String)
}
