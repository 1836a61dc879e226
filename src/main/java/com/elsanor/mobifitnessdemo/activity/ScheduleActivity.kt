package com.elsanor.mobifitnessdemo.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleNearestPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleNearestView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel
import javax.inject.Inject

class ScheduleActivity : BaseMvpActivity<ScheduleNearestPresenter>(), ScheduleNearestView {

    @set:Inject lateinit var mvpPresenter: ScheduleNearestPresenter

    override val navigationAction: String
        get() = NavigationActionInfo.SCHEDULE

    override fun getPresenter(): ScheduleNearestPresenter = mvpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, layoutResId = R.layout.schedule_nearest, design = "schedule", hasNavigationDrawer = true)
        findViewById<View>(R.id.scheduleFilterButton).setOnClickListener {
            startActivity(Intent(this, ScheduleFilterActivity::class.java))
        }
    }

    override fun loadDataOnResume() = presenter.loadData("")

    override fun onDataChanged(model: ScheduleNearestViewModel) {
        val list = findViewById<LinearLayout>(R.id.scheduleList)
        list.removeViews(1, list.childCount - 1)
        model.items.forEach { day ->
            list.addView(TextView(this).apply { text = day.time.toString("EEEE, d MMMM") })
            day.items.forEach { item ->
                list.addView(TextView(this).apply {
                    text = listOf("${item.time.toString("HH:mm")} ${item.workout}", item.room, item.instructor, item.changeTitle)
                            .filter { it.isNotBlank() }
                            .joinToString("\n")
                    tag = item.id
                    setOnClickListener {
                        presenter.getScheduleItem(item.id)?.let { startActivity(ScheduleItemActivity.intent(this@ScheduleActivity, it)) }
                    }
                })
            }
        }
    }
}
