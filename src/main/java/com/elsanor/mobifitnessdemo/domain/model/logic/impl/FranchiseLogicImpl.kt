package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import com.elsanor.mobifitnessdemo.domain.model.logic.FranchiseLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.FranchisePrefs
import rx.Observable

class FranchiseLogicImpl(
        private val api: ApiService,
        private val franchisePrefs: FranchisePrefs
) : FranchiseLogic {

    override fun loadFranchises(): Observable<List<Franchise>> = api.getFranchises()

    override fun loadFranchise(id: String): Observable<Franchise> =
            api.getFranchise(id).doOnNext { franchisePrefs.franchise = it }

    override fun loadClubs(franchiseId: String): Observable<List<Club>> = api.getClubs(franchiseId)
}
