package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.ClubListPresenterImpl
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.ClubListView
import javax.inject.Inject

class ClubListActivity : BaseMvpActivity<ClubListPresenterImpl>(), ClubListView {
    lateinit var mvpPresenter: ClubListPresenterImpl
        @Inject set

    override fun getPresenter() = mvpPresenter

    override val activityTitle: String?
        get() = getString(R.string.club_list_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, layoutResId = R.layout.auth_club_list, design = "clubs", hasNavigationDrawer = false)
        presenter.loadData()
    }

    override fun onClubsLoaded(clubs: List<Club>) {
        val list = findViewById<LinearLayout>(R.id.clubList)
        clubs.forEach { club ->
            list.addView(TextView(this).apply {
                text = "${club.title}\n${club.address}"
                setOnClickListener {
                    presenter.selectClub(club)
                    setResult(RESULT_OK)
                    finish()
                }
            })
        }
    }

    companion object {
        const val EXTRA_FIRST_LAUNCH = "EXTRA_FIRST_LAUNCH"
    }
}
