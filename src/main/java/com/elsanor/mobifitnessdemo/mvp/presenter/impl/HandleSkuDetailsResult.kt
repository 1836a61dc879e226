/*
 * Wraps a presenter as a function. Each SKU details result passed in goes unchanged to the
 * presenter's handleSkuDetailsResult, and nothing else happens here.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter.impl

import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingResult

internal class HandleSkuDetailsResult(private val presenter: ShoppingListPresenterImpl) : (ResultDto<ShoppingResult>) -> Unit {
    override fun invoke(result: ResultDto<ShoppingResult>) {
        presenter.handleSkuDetailsResult(result)
    }
}
