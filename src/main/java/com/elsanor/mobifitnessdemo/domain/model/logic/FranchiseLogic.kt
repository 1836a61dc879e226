package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import rx.Observable

interface FranchiseLogic {
    /** Every franchise the server offers, with only id, title and country filled in. */
    fun loadFranchises(): Observable<List<Franchise>>

    /** The full franchise; it is also stored in FranchisePrefs. */
    fun loadFranchise(id: String): Observable<Franchise>

    fun loadClubs(franchiseId: String): Observable<List<Club>>
}
