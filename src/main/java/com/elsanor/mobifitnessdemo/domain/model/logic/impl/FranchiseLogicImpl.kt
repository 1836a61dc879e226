/*
 * Passes franchise and club requests through to the API; loading a single franchise is the only
 * call with a side effect.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.logic.FranchiseLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FranchiseLogicImpl @Inject constructor(private val api: ApiService, private val franchisePrefs: FranchisePrefs) : FranchiseLogic {
    override fun loadFranchises() = api.getFranchises()

    /**
     * Each emitted franchise is saved to FranchisePrefs, updating its in-memory cache and stored
     * JSON, so later reads of colours, navigation and labels reflect it.
     */
    override fun loadFranchise(id: String) = api.getFranchise(id).doOnNext { franchisePrefs.franchise = it }

    override fun loadClubs(franchiseId: String) = api.getClubs(franchiseId)
}
