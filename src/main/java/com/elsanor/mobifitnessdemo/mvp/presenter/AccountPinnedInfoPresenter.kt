/*
 * Presenter contract for the account pinned info view, configured by one string parameter id.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

import com.elsanor.mobifitnessdemo.mvp.Presenter
import com.elsanor.mobifitnessdemo.mvp.view.AccountPinnedInfoView

interface AccountPinnedInfoPresenter : Presenter<AccountPinnedInfoView> {
    fun setData(paramId: String)
}
