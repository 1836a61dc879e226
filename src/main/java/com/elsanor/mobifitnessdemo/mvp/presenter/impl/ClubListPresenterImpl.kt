/*
 * Loads the clubs of the franchise whose id is stored in app preferences and hands them to a club
 * list view. The chosen club is saved to club preferences. The view contract is declared here next
 * to its presenter.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.FranchiseLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.MvpView
import javax.inject.Inject

interface ClubListView : MvpView {
    fun onClubsLoaded(clubs: List<Club>)
}

class ClubListPresenterImpl @Inject constructor(
    accountLogic: AccountLogic,
    private val franchiseLogic: FranchiseLogic,
    private val appPrefs: AppPrefs,
    private val clubPrefs: ClubPrefs
) : BaseAppPresenter<ClubListView>(accountLogic) {

    fun loadData() {
        franchiseLogic.loadClubs(appPrefs.franchiseId).handleThreads().subscribe({ view?.onClubsLoaded(it) }, { view?.onError(it) })
    }

    /**
     * Writes straight to preferences with no network call or view callback.
     */
    fun selectClub(club: Club) = clubPrefs.setClub(club)
}
