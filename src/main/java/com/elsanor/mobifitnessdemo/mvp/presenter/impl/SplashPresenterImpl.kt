/*
 * Runs the startup sequence: it chooses a franchise, loads it and its clubs, and for a logged-in
 * user loads the account and the user's own schedule, then reports one of three LoadResult
 * outcomes to the view. A LOADED result goes straight to the view if handleAppLaunch has already
 * run; otherwise it goes into the loaded subject that dataLoaded exposes. Along the way it may
 * save the franchise id, the drawable pack name and the restored club, and it sets the
 * pending-rating flag.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.domain.model.logic.AccountLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.FranchiseLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.handleThreads
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.mvp.BaseAppPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.SplashPresenter
import com.elsanor.mobifitnessdemo.mvp.view.SplashView
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawablePackHolder
import com.elsanor.mobifitnessdemo.ui.widgets.resources.DrawableResMapper
import rx.Observable
import rx.subjects.BehaviorSubject
import javax.inject.Inject

class SplashPresenterImpl @Inject constructor(
    accountLogic: AccountLogic,
    private val franchiseLogic: FranchiseLogic,
    private val scheduleLogic: ScheduleLogic,
    private val accountPrefs: AccountPrefs,
    private val appPrefs: AppPrefs,
    private val clubPrefs: ClubPrefs,
    private val drawableResMapper: DrawableResMapper
) : BaseAppPresenter<SplashView>(accountLogic), SplashPresenter {
    /**
     * Receives true when loading finishes before launch handling; as a BehaviorSubject it replays
     * that value to later subscribers.
     */
    private val loaded = BehaviorSubject.create<Boolean>()
    /**
     * Set by handleAppLaunch; decides which route a LOADED result takes.
     */
    private var launchStarted = false
    private var ratingPending = false

    override fun loadData() {
        chooseFranchise()
            .flatMap { franchiseId ->
                if (franchiseId.isBlank()) Observable.just(LoadResult.SELECT_FRANCHISE) else loadFranchise(franchiseId)
            }
            .handleThreads()
            .subscribe(object : PresenterRxObserver<LoadResult>() {
                override fun onNext(t: LoadResult) {
                    when (t) {
                        LoadResult.SELECT_FRANCHISE -> view?.selectFranchise()
                        LoadResult.DISABLED -> view?.showBlockingDialog()
                        LoadResult.LOADED -> if (launchStarted) view?.launchNextActivityIfNeeded() else loaded.onNext(true)
                    }
                }
            })
    }

    private fun chooseFranchise(): Observable<String> {
        // A stored id skips the network. Otherwise a single available franchise is saved
        // automatically, while zero or several leave the stored id blank.
        if (appPrefs.franchiseId.isNotBlank()) return Observable.just(appPrefs.franchiseId)
        return franchiseLogic.loadFranchises().map { franchises ->
            if (franchises.size == 1) appPrefs.franchiseId = franchises.first().id
            appPrefs.franchiseId
        }
    }

    private fun loadFranchise(franchiseId: String): Observable<LoadResult> = franchiseLogic.loadFranchise(franchiseId)
        .flatMap { franchise ->
            (drawableResMapper as? DrawablePackHolder)?.packName = franchise.drawablePack
            // A disabled franchise stops here, without loading clubs or the account.
            if (franchise.disabled) {
                Observable.just(LoadResult.DISABLED)
            } else {
                franchiseLogic.loadClubs(franchiseId)
                    .doOnNext { clubs -> clubs.firstOrNull { it.id.toString() == clubPrefs.id }?.let { clubPrefs.setClub(it) } }
                    .flatMap { loadAccount() }
                    .map { LoadResult.LOADED }
            }
        }

    private fun loadAccount(): Observable<Boolean> {
        // Guests skip the account and schedule requests, and ratingPending stays false.
        if (!accountPrefs.isLoggedIn) return Observable.just(true)
        return accountLogic.getAccountSettings()
            .flatMap { scheduleLogic.getUserSchedule("") }
            .map { schedule ->
                ratingPending = schedule.user.any { !it.realDate.isAfterNow }
                true
            }
    }

    override fun handleAppLaunch() {
        launchStarted = true
        // Each call counts one launch.
        appPrefs.launchCount++
    }

    /**
     * True while no club id is stored.
     */
    override fun needToSelectClub(): Boolean = clubPrefs.id.isBlank()

    override fun needToShowRating(): Boolean = ratingPending

    /**
     * first() ends the stream after one value, so a subscriber gets a single true, and it waits
     * until loading succeeds if it has not yet.
     */
    override fun dataLoaded(): Observable<Boolean> = loaded.first()

    enum class LoadResult { SELECT_FRANCHISE, DISABLED, LOADED }
}
