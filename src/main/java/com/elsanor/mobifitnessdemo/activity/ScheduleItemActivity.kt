/*
 * Shows one schedule entry passed as JSON in EXTRA_ITEM. The item is parsed lazily and handed to
 * the presenter in onCreate. Each model update rebuilds the content with a details text, one radio
 * button per customer and the action buttons. Booking, customer choice and errors go through the
 * presenter. Buying a pass stores ShoppingArgs under a random id for ShopActivity, and between
 * onStart and onStop the screen listens for a ShoppingResult under RESULT_KEY_BUY.
 */
package com.elsanor.mobifitnessdemo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.api.ApiFactory
import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.domain.model.datasource.ArgsStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingArgs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingResult
import com.elsanor.mobifitnessdemo.mvp.presenter.ScheduleItemPresenter
import com.elsanor.mobifitnessdemo.mvp.view.ScheduleItemView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemDetailsViewModel
import com.elsanor.mobifitnessdemo.ui.widgets.AppMaterialButton
import com.elsanor.mobifitnessdemo.ui.widgets.AppTextView4
import com.elsanor.mobifitnessdemo.utils.ErrorUtils
import com.elsanor.mobifitnessdemo.utils.share.ShareManager
import java.util.UUID
import javax.inject.Inject

class ScheduleItemActivity : BaseMvpActivity<ScheduleItemPresenter>(), ScheduleItemView {
    @set:Inject lateinit var mvpPresenter: ScheduleItemPresenter
    @set:Inject lateinit var argsStorage: ArgsStorage
    @set:Inject lateinit var resultStorage: ResultStorage

    /**
     * Parsed with the same Gson instance that intent() uses to serialise the item. The first
     * access parses it, and later reads reuse the object.
     */
    private val item by lazy { ApiFactory.gson.fromJson(intent.getStringExtra(EXTRA_ITEM), ScheduleItem::class.java) }

    override val activityTitle get() = item.workout.title

    override fun getPresenter() = mvpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.schedule_page, "schedule", hasNavigationDrawer = false)
        presenter.setData(item)
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and removed in onStop under the same key. Only a success
        // result shows the snackbar.
        resultStorage.subscribe(ResultStorage.Handler<ShoppingResult>(RESULT_KEY_BUY) {
            if (it.isSuccess()) showSnackbar(R.string.schedule_item_pass_bought)
        })
    }

    override fun onStop() {
        resultStorage.unsubscribe(RESULT_KEY_BUY)
        super.onStop()
    }

    private fun buyPass(customerId: String) {
        // A fresh random id gives each purchase attempt its own stored arguments. Only that id
        // travels in the intent.
        val paramId = UUID.randomUUID().toString()
        argsStorage.putArgs(paramId, ShoppingArgs(
                customerId = customerId,
                resultKey = RESULT_KEY_BUY,
                activityId = item.workout.id,
                date = item.realDate.toString(),
                trainerId = item.trainers?.firstOrNull()?.id,
                finishWhenSuccess = true
        ))
        startActivity(Intent(this, ShopActivity::class.java).putExtra(ShopActivity.EXTRA_PARAM_ID, paramId))
    }

    override fun onDataChanged(model: ScheduleItemDetailsViewModel) {
        val data = model.data
        fill(findViewById(R.id.scheduleContent)) {
            addView(AppTextView4(context).apply {
                // Null parts are dropped first, then blank strings, leaving one line per detail
                // that is present.
                text = listOfNotNull(item.dateInCurrentTimeZone.toString("EEEE, d MMMM HH:mm"), item.club.title, item.room?.title, item.trainersNames, item.change?.title)
                        .filter { it.isNotBlank() }
                        .joinToString("\n")
            })
            data.customers.forEach { customer ->
                addView(RadioButton(context).apply {
                    // Name and relationship are joined by a comma, and the relationship is left
                    // out when it is null.
                    text = listOfNotNull(customer.name, customer.relationship).joinToString(", ")
                    isChecked = customer.isSelected
                    setOnClickListener { presenter.selectCustomer(customer.id) }
                })
            }
            val bookText = if (data.isBooked) R.string.schedule_item_booked else R.string.schedule_item_book
            // Enabled only when booking is allowed and no reservation is in progress. null is
            // passed to reserve.
            button(bookText, data.canBook && !model.isReserving) { presenter.reserve(null) }
            button(R.string.schedule_item_calendar) { startCalendarActivity(item) }
            button(R.string.schedule_item_call) { callClub() }
            button(R.string.share_chooser_title) { startSharing(ShareManager.TYPE_SCHEDULE_ITEM, item) }
            button(R.string.schedule_item_buy) { buyPass(data.customerId) }
        }
    }

    /**
     * enabled defaults to true, so the book button is the only one that can be disabled here.
     */
    private fun LinearLayout.button(textRes: Int, enabled: Boolean = true, action: () -> Unit) {
        addView(AppMaterialButton(context).apply {
            setText(textRes)
            isEnabled = enabled
            setOnClickListener { action() }
        })
    }

    override fun onReserved(message: String) = showSnackbar(R.string.schedule_item_booked, message)

    /**
     * The error text is shown next to the generic unknown-error string.
     */
    override fun onError(throwable: Throwable) =
            showSnackbar(R.string.error_unknown, ErrorUtils.getErrorMessageText(throwable, spellingResHelper))

    companion object {
        const val EXTRA_ITEM = "EXTRA_ITEM"
        const val RESULT_KEY_BUY = "schedule-item-buy"

        // Serialises the item into EXTRA_ITEM, which the item property parses back.
        fun intent(context: Context, item: ScheduleItem) =
                Intent(context, ScheduleItemActivity::class.java).putExtra(EXTRA_ITEM, ApiFactory.gson.toJson(item))
    }
}
