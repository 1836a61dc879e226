/*
 * Holds shopping state in a singleton: initData stores arguments, loadNomenclatures fetches and
 * remembers the list, and selectSku searches that list and remembers the match. The calls depend
 * on that order, since selectSku before a load finds nothing.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.database.Nomenclature
import com.elsanor.mobifitnessdemo.database.Sku
import com.elsanor.mobifitnessdemo.domain.model.dto.NomenclaturesArgs
import com.elsanor.mobifitnessdemo.domain.model.logic.ShoppingLogic
import rx.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShoppingLogicImpl @Inject constructor(private val api: ApiService) : ShoppingLogic {
    private var args = NomenclaturesArgs()
    private var nomenclatures = emptyList<Nomenclature>()
    /**
     * Shared by every caller of the singleton and replaced only when selectSku finds a match.
     */
    private var selectedSku: Sku? = null

    override fun initData(args: NomenclaturesArgs) {
        this.args = args
    }

    override fun loadNomenclatures() = with(args) {
        // Blank customer and activity ids are sent as null; the list is remembered only when the
        // API emits, so a failed load keeps the previous list.
        api.getNomenclatures(clubId, customerId?.ifBlank { null }, activityId?.ifBlank { null }).doOnNext { nomenclatures = it }
    }

    override fun selectSku(id: String) = Observable.fromCallable {
        // Searches the SKUs of every loaded nomenclature; with no match it emits false and keeps
        // the previous selection.
        nomenclatures.flatMap { it.skuList }.firstOrNull { it.id == id }?.also { selectedSku = it } != null
    }

    override fun getSelectedSku() = selectedSku
}
