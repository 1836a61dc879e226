package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.database.Nomenclature
import com.elsanor.mobifitnessdemo.database.Sku
import com.elsanor.mobifitnessdemo.domain.model.dto.NomenclaturesArgs
import com.elsanor.mobifitnessdemo.domain.model.logic.ShoppingLogic
import rx.Observable

/** One instance serves the shop and the SKU details screen that reads [getSelectedSku]. */
class ShoppingLogicImpl(private val api: ApiService) : ShoppingLogic {

    @Volatile
    private var args = NomenclaturesArgs()

    @Volatile
    private var nomenclatures = emptyList<Nomenclature>()

    @Volatile
    private var selectedSku: Sku? = null

    override fun initData(args: NomenclaturesArgs) {
        this.args = args
    }

    override fun loadNomenclatures(): Observable<List<Nomenclature>> {
        val args = args
        return api.getNomenclatures(args.clubId, args.customerId?.ifBlank { null }, args.activityId?.ifBlank { null })
                .doOnNext { nomenclatures = it }
    }

    override fun selectSku(id: String): Observable<Boolean> = Observable.fromCallable {
        val sku = nomenclatures.flatMap { it.skuList }.firstOrNull { it.id == id }
        if (sku != null) {
            selectedSku = sku
        }
        sku != null
    }

    override fun getSelectedSku(): Sku? = selectedSku
}
