/*
 * Loads all franchises, groups them by country for a country list view, and stores the picked
 * franchise id in app preferences, where the club list and splash presenters read it.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.FranchiseLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.MvpView
import javax.inject.Inject

interface FranchiseCountryListView : MvpView {
    fun onFranchisesLoaded(franchisesByCountry: Map<String, List<Franchise>>)
}

class FranchiseCountryListPresenterImpl @Inject constructor(
    accountLogic: AccountLogic,
    private val franchiseLogic: FranchiseLogic,
    private val appPrefs: AppPrefs
) : BaseAppPresenter<FranchiseCountryListView>(accountLogic) {

    fun loadData() {
        // groupBy keeps countries in first-appearance order and franchises in list order within
        // each country.
        franchiseLogic.loadFranchises().handleThreads().subscribe({ list -> view?.onFranchisesLoaded(list.groupBy { it.country }) }, { view?.onError(it) })
    }

    fun selectFranchise(franchiseId: String) {
        // Only the id is saved; nothing is loaded or reported to the view.
        appPrefs.franchiseId = franchiseId
    }
}
