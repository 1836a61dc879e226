/*
 * Stateful shopping contract: initData sets the arguments, loadNomenclatures fetches items for
 * them, and selectSku picks one of the loaded SKUs for getSelectedSku to return.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.database.Nomenclature
import com.elsanor.mobifitnessdemo.database.Sku
import com.elsanor.mobifitnessdemo.domain.model.dto.NomenclaturesArgs
import rx.Observable

interface ShoppingLogic {
    fun initData(args: NomenclaturesArgs)
    fun loadNomenclatures(): Observable<List<Nomenclature>>
    fun selectSku(id: String): Observable<Boolean>
    fun getSelectedSku(): Sku?
}
