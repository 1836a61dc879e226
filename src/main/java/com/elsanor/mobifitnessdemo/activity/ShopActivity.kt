/*
 * Shows the shop inside the drawer. Presenter models become a customer picker plus sections that
 * expand on tap, each with priced item rows. Tapping an item records its row text and tells the
 * presenter, which navigates to SkuDetailsActivity with a result key, and the text goes along as
 * that screen's title. A second presenter shows pinned account info, fed by a pinnable-info stream
 * whose data is stored in argsStorage under the message key. That stream and presenter live from
 * onCreate to onDestroy, while the main presenter is attached per start.
 */
package com.elsanor.mobifitnessdemo.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.*
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.database.NavigationActionInfo
import com.elsanor.mobifitnessdemo.domain.model.datasource.ArgsStorage
import com.elsanor.mobifitnessdemo.mvp.pinnable.PinnableInfoSender
import com.elsanor.mobifitnessdemo.mvp.presenter.AccountPinnedInfoPresenter
import com.elsanor.mobifitnessdemo.mvp.presenter.ShoppingListPresenter
import com.elsanor.mobifitnessdemo.mvp.view.AccountPinnedInfoView
import com.elsanor.mobifitnessdemo.mvp.view.ShoppingListView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ShoppingListViewModel
import com.elsanor.mobifitnessdemo.mvp.viewstate.AccountPinnedInfoViewState
import rx.Subscription
import javax.inject.Inject

class ShopActivity : BaseMvpActivity<ShoppingListPresenter>(), ShoppingListView, AccountPinnedInfoView {
    @set:Inject lateinit var mvpPresenter: ShoppingListPresenter
    @set:Inject lateinit var pinnedInfoPresenter: AccountPinnedInfoPresenter
    @set:Inject lateinit var argsStorage: ArgsStorage
    @set:Inject lateinit var pinnableInfoSender: PinnableInfoSender

    private lateinit var pinnedInfoSubscription: Subscription
    /**
     * Text of the last tapped item row, passed to the details screen as its title.
     */
    private var selectedSkuText = ""

    override val navigationAction = NavigationActionInfo.SHOP

    override fun getPresenter() = mvpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.shop_list, "shop", hasNavigationDrawer = true)
        // filter lets nothing through until subscribed is true. Since the flag is set only after
        // subscribe returns, anything emitted during the subscribe call itself is dropped.
        var subscribed = false
        pinnedInfoSubscription = pinnableInfoSender.observe("pinnable_account_info")
                .filter { subscribed }
                .subscribe { info ->
                    argsStorage.putArgs(info.key, info.data)
                    pinnedInfoPresenter.setData(info.key)
                }
        subscribed = true
        pinnedInfoPresenter.attachView(this)
        findViewById<TextView>(R.id.shopSearch).doAfterTextChanged { presenter.updateFilter(it) }
        // The param id put there by ScheduleItemActivity's buyPass, or an empty string when the
        // screen is opened another way.
        presenter.setData(intent.getStringExtra(EXTRA_PARAM_ID).orEmpty())
    }

    override fun onDestroy() {
        pinnedInfoSubscription.unsubscribe()
        pinnedInfoPresenter.detachView()
        super.onDestroy()
    }

    override fun onStateChanged(state: AccountPinnedInfoViewState) {
        findViewById<TextView>(R.id.shopPinnedInfo).apply {
            text = state.name
            visibility = if (state.isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onDataLoaded(model: ShoppingListViewModel) {
        findViewById<View>(R.id.shopSearch).isEnabled = !model.isSearchDisabled
        val customers = clear(R.id.shopCustomers)
        // The payment warning is a top-level row with no click action.
        if (model.isCustomerPaymentWarningVisible) customers.row(getString(R.string.shop_payment_warning), 0)
        model.customers.forEach { customer ->
            customers.addView(RadioButton(this).apply {
                text = customer.name
                // Checked only for the customer whose id matches selectedCustomerId.
                isChecked = customer.id == model.selectedCustomerId
                setOnClickListener { presenter.selectCustomer(customer.id) }
            })
        }
        val sections = clear(R.id.shopSections)
        model.viewModelList.forEach { section ->
            if (section.isTypeTitle) {
                // Type-title entries only add a heading, and only when the title is not blank.
                if (section.title.isNotBlank()) sections.row(section.title, 0)
            } else {
                // Sections sit at level 1, and tapping one toggles its expansion. Its items are
                // listed only while its id is in expandedSections.
                sections.row(section.title, 1) { presenter.toggleExpandSection(section.id) }
                if (section.id in model.expandedSections) section.items.forEach { item ->
                    val price = model.moneyFormat?.format(item.price) ?: item.price.toString()
                    // A from-price wraps the formatted price in the shop_price_from string. Other
                    // prices are shown as they are.
                    val shown = if (item.isPriceFrom) getString(R.string.shop_price_from, price) else price
                    val text = "${item.title}  $shown"
                    sections.row(text, 2) {
                        selectedSkuText = text
                        presenter.selectSku(item.id)
                    }
                }
            }
        }
    }

    private fun clear(id: Int) = findViewById<LinearLayout>(id).apply { removeAllViews() }

    private fun LinearLayout.row(text: String, level: Int, onClick: (() -> Unit)? = null) =
            addTextRow(text, onClick).setPadding(40 * level, 16, 0, 16)

    override fun navigateToSkuDetails(resultKey: String) {
        startActivity(Intent(this, SkuDetailsActivity::class.java)
                .putExtra(SkuDetailsActivity.EXTRA_RESULT_KEY, resultKey)
                .putExtra(SkuDetailsActivity.EXTRA_TEXT, selectedSkuText))
    }

    override fun finishWithSuccess() = finish()

    override fun paymentSuccessful() = showSnackbar(R.string.shop_payment_successful)

    /**
     * The throwable is not shown. Every error displays the same generic message.
     */
    override fun onError(throwable: Throwable) = showSnackbar(R.string.error_unknown)

    companion object {
        const val EXTRA_PARAM_ID = "EXTRA_PARAM_ID"
    }
}
