/*
 * Contract for loading all franchises, a single franchise by id, and the clubs that belong to a
 * franchise.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import rx.Observable

interface FranchiseLogic {
    fun loadFranchises(): Observable<List<Franchise>>

    fun loadFranchise(id: String): Observable<Franchise>

    fun loadClubs(franchiseId: String): Observable<List<Club>>
}
