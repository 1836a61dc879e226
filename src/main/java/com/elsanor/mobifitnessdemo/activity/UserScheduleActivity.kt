/*
 * Shows the user's schedule screen. The injected presenter loads data and passes a
 * MyScheduleViewModel to onDataChanged, which rebuilds the customer buttons and the schedule rows
 * from scratch each time. Pressing a customer button sends that customer's id to
 * presenter.selectCustomer. rowText turns each grouped item into text, or into null so that it is
 * dropped.
 */
package com.elsanor.mobifitnessdemo.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo
import com.elsanor.mobifitnessdemo.mvp.presenter.UserSchedulePresenter
import com.elsanor.mobifitnessdemo.mvp.view.UserScheduleView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.MyScheduleViewModel
import javax.inject.Inject

class UserScheduleActivity : BaseMvpActivity<UserSchedulePresenter>(), UserScheduleView {
    /**
     * Filled through its setter by the injector; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @set:Inject lateinit var mvpPresenter: UserSchedulePresenter

    override fun getPresenter() = mvpPresenter

    override val navigationAction = NavigationActionInfo.MY_SCHEDULE

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen key passed here is the same string as NavigationActionInfo.MY_SCHEDULE.
        super.onCreate(savedInstanceState, R.layout.activity_user_schedule, "my_schedule", hasNavigationDrawer = true)
    }

    override fun loadDataOnResume() = presenter.loadData()

    override fun onDataChanged(model: MyScheduleViewModel) {
        // The spinner shows only while the model is loading. The lists below are still redrawn
        // from whatever the model holds.
        findViewById<View>(R.id.userScheduleProgress).visibility = if (model.isLoading) View.VISIBLE else View.GONE
        val customers = findViewById<LinearLayout>(R.id.userScheduleCustomers)
        // Cleared first so that repeated model updates don't stack duplicate buttons.
        customers.removeAllViews()
        model.customerList.forEach { customer ->
            customers.addView(Button(this).apply {
                text = customer.name
                // The selected customer's button is disabled, so it can't be chosen again; every
                // other button stays clickable.
                isEnabled = customer.id != model.selectedCustomerId
                setOnClickListener { presenter.selectCustomer(customer.id) }
            })
        }
        val list = findViewById<LinearLayout>(R.id.userScheduleList)
        list.removeAllViews()
        // Items for which rowText returns null are dropped, so other item kinds leave no blank
        // row.
        model.groupedItems.mapNotNull(::rowText).forEach { list.addTextRow(it) }
    }

    /**
     * A Section gives its header, the waiting-list marker gives a fixed string, an Item gives
     * several lines, and any other kind gives null.
     */
    private fun rowText(item: MyScheduleViewModel.GroupedItem) = when (item) {
        is MyScheduleViewModel.Section -> item.header
        is MyScheduleViewModel.WaitingListLabel -> getString(R.string.user_schedule_waiting_list)
        is MyScheduleViewModel.Item -> {
            val flags = listOf(item.isNew, item.isCommercial, item.isFirstFree, item.isPreEntry)
            // Labels are picked by position, so the array must follow the flags order (new,
            // commercial, first free, pre-entry) and have at most four entries. For example, flags
            // [false, true, false, true] keep entries 1 and 3.
            val labels = resources.getStringArray(R.array.user_schedule_labels).filterIndexed { index, _ -> flags[index] }
            // Empty parts are skipped, so when both room and instructor are empty this is empty
            // and the filter below drops it.
            val place = listOf(item.room, item.instructor).filter { it.isNotEmpty() }.joinToString(", ")
            (listOf("${item.time.toString("HH:mm")} ${item.workout}", place) + labels).filter { it.isNotEmpty() }.joinToString("\n")
        }
        else -> null
    }
}
