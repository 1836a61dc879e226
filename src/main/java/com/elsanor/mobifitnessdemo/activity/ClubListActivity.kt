/*
 * Shows the clubs reported by the presenter as tappable text rows. Tapping a club tells the
 * presenter which one was chosen and closes the screen with RESULT_OK. Loading starts in onCreate,
 * with "clubs" as the design key and no drawer.
 */
package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.widget.LinearLayout
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.*
import javax.inject.Inject

class ClubListActivity : BaseMvpActivity<ClubListPresenterImpl>(), ClubListView {
    @set:Inject lateinit var mvpPresenter: ClubListPresenterImpl

    override fun getPresenter() = mvpPresenter

    override val activityTitle get() = getString(R.string.club_list_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.auth_club_list, "clubs", hasNavigationDrawer = false)
        presenter.loadData()
    }

    override fun onClubsLoaded(clubs: List<Club>) {
        val list = findViewById<LinearLayout>(R.id.clubList)
        clubs.forEach { club ->
            list.addTextRow("${club.title}\n${club.address}") {
                presenter.selectClub(club)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_FIRST_LAUNCH = "EXTRA_FIRST_LAUNCH"
    }
}
