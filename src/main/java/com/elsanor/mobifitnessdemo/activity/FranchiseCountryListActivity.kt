/*
 * Lists franchises grouped by country. Each map entry adds a country heading that cannot be
 * clicked, followed by one clickable row per franchise. Choosing a franchise hands its id to the
 * presenter, starts the splash screen in a new task and closes this screen. It reuses the club
 * list layout and skips palette styling.
 */
package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.widget.LinearLayout
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.*
import java.util.Locale
import javax.inject.Inject

class FranchiseCountryListActivity : BaseMvpActivity<FranchiseCountryListPresenterImpl>(), FranchiseCountryListView {
    @set:Inject lateinit var mvpPresenter: FranchiseCountryListPresenterImpl

    override fun getPresenter() = mvpPresenter

    override val activityTitle get() = getString(R.string.franchise_list_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.auth_club_list, "none", hasNavigationDrawer = false)
        presenter.loadData()
    }

    override fun onFranchisesLoaded(franchisesByCountry: Map<String, List<Franchise>>) {
        val list = findViewById<LinearLayout>(R.id.clubList)
        franchisesByCountry.forEach { (country, franchises) ->
            list.addTextRow(Locale("", country).displayCountry)
            franchises.forEach { franchise ->
                list.addTextRow(franchise.title) {
                    presenter.selectFranchise(franchise.id)
                    startActivity(SplashActivity.createNewTaskIntent(this))
                    finish()
                }
            }
        }
    }
}
