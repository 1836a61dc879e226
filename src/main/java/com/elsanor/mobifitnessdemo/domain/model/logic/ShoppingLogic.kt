package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.database.Nomenclature
import com.elsanor.mobifitnessdemo.database.Sku
import com.elsanor.mobifitnessdemo.domain.model.dto.NomenclaturesArgs
import rx.Observable

interface ShoppingLogic {
    /** Sets the arguments that the next [loadNomenclatures] uses. */
    fun initData(args: NomenclaturesArgs)

    fun loadNomenclatures(): Observable<List<Nomenclature>>

    /** Emits true when a SKU with [id] is among the loaded nomenclatures and is now selected. */
    fun selectSku(id: String): Observable<Boolean>

    fun getSelectedSku(): Sku?
}
