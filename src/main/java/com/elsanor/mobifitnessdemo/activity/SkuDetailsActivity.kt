/*
 * Shows the SKU selected in shoppingLogic with a buy button, and finishes at once when no SKU is
 * selected. Tapping buy charges the SKU price through PaymentProvider.pay. The outcome is passed
 * to onActivityResult with LOAD_PAYMENT_DATA_REQUEST_CODE as RESULT_OK or RESULT_CANCELED, and
 * parsePaymentResult acts on that code. On success a paid ShoppingResult is stored under the
 * caller's result key and the screen closes. Otherwise a snackbar says the payment was not
 * completed.
 */
package com.elsanor.mobifitnessdemo.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.domain.model.logic.ShoppingLogic
import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingResult
import com.elsanor.mobifitnessdemo.mvp.presenter.impl.PlainPresenter
import com.elsanor.stubs.PaymentProvider
import javax.inject.Inject

class SkuDetailsActivity : BaseMvpActivity<PlainPresenter>() {
    @set:Inject lateinit var mvpPresenter: PlainPresenter
    @set:Inject lateinit var shoppingLogic: ShoppingLogic
    @set:Inject lateinit var resultStorage: ResultStorage

    override fun getPresenter() = mvpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_plain, "shop", hasNavigationDrawer = false)
        // finish() returns Unit, so this one expression both closes the screen and leaves
        // onCreate.
        val sku = shoppingLogic.getSelectedSku() ?: return finish()
        findViewById<TextView>(R.id.screenTitle).text = intent.getStringExtra(EXTRA_TEXT)
        val buy = findViewById<TextView>(R.id.screenButton)
        buy.setText(R.string.shop_buy)
        buy.visibility = View.VISIBLE
        buy.setOnClickListener {
            val paid = PaymentProvider.pay(sku.price)
            onActivityResult(LOAD_PAYMENT_DATA_REQUEST_CODE, if (paid) RESULT_OK else RESULT_CANCELED, null)
        }
    }

    override fun parsePaymentResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            showSnackbar(R.string.shop_payment_not_completed)
        } else {
            // Reads the selected SKU again, and !! throws if the selection was cleared after
            // onCreate.
            val result = ShoppingResult(shoppingLogic.getSelectedSku()!!.id, paid = true)
            // An empty key is used when the result-key extra is missing.
            resultStorage.putResult(intent.getStringExtra(EXTRA_RESULT_KEY).orEmpty(), ResultDto.success(result))
            finish()
        }
    }

    companion object {
        const val EXTRA_RESULT_KEY = "EXTRA_RESULT_KEY"
        const val EXTRA_TEXT = "EXTRA_TEXT"
    }
}
