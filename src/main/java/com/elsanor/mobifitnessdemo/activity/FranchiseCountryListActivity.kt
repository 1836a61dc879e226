package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.FranchiseCountryListPresenterImpl
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.FranchiseCountryListView
import java.util.Locale
import javax.inject.Inject

class FranchiseCountryListActivity : BaseMvpActivity<FranchiseCountryListPresenterImpl>(), FranchiseCountryListView {
    lateinit var mvpPresenter: FranchiseCountryListPresenterImpl
        @Inject set

    override fun getPresenter() = mvpPresenter

    override val activityTitle: String?
        get() = getString(R.string.franchise_list_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, layoutResId = R.layout.auth_club_list, design = "none", hasNavigationDrawer = false)
        presenter.loadData()
    }

    override fun onFranchisesLoaded(franchisesByCountry: Map<String, List<Franchise>>) {
        val list = findViewById<LinearLayout>(R.id.clubList)
        franchisesByCountry.forEach { (country, franchises) ->
            list.addView(TextView(this).apply { text = Locale("", country).displayCountry })
            franchises.forEach { franchise ->
                list.addView(TextView(this).apply {
                    text = franchise.title
                    setOnClickListener {
                        presenter.selectFranchise(franchise.id)
                        startActivity(SplashActivity.createNewTaskIntent(context))
                        finish()
                    }
                })
            }
        }
    }
}
