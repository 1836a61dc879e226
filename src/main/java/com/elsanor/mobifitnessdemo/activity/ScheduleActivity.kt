/*
 * Shows the nearest schedule inside the drawer. Data is loaded on resume for the club id taken
 * from the push-notification extra, or for an empty id when that extra is absent. Each model day
 * becomes a heading row followed by one row per class. Tapping a class asks the presenter for the
 * full item and opens its detail screen. The filter button opens ScheduleFilterActivity.
 */
package com.elsanor.mobifitnessdemo.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.android.integration.PushNotificationManager
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleNearestPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleNearestView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleNearestViewModel
import javax.inject.Inject

class ScheduleActivity : BaseMvpActivity<ScheduleNearestPresenter>(), ScheduleNearestView {
    @set:Inject lateinit var mvpPresenter: ScheduleNearestPresenter

    override val navigationAction = NavigationActionInfo.SCHEDULE

    override fun getPresenter() = mvpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.schedule_nearest, "schedule", hasNavigationDrawer = true)
        findViewById<View>(R.id.scheduleFilterButton).setOnClickListener {
            startActivity(Intent(this, ScheduleFilterActivity::class.java))
        }
    }

    override fun loadDataOnResume() = presenter.loadData(intent.getStringExtra(PushNotificationManager.EXTRA_CLUB_ID).orEmpty())

    override fun onDataChanged(model: ScheduleNearestViewModel) {
        val list = findViewById<LinearLayout>(R.id.scheduleList)
        // Child 0 stays, and every row after it is removed before the rows are rebuilt from the
        // new model.
        list.removeViews(1, list.childCount - 1)
        model.items.forEach { day ->
            list.addTextRow(day.time.toString("EEEE, d MMMM"))
            day.items.forEach { item ->
                val text = listOf("${item.time.toString("HH:mm")} ${item.workout}", item.room, item.instructor, item.changeTitle)
                        .filter { it.isNotBlank() }
                        .joinToString("\n")
                list.addTextRow(text) {
                    // Nothing opens when the presenter has no item for this id.
                    presenter.getScheduleItem(item.id)?.let { startActivity(ScheduleItemActivity.intent(this, it)) }
                }.tag = item.id
            }
        }
    }
}
