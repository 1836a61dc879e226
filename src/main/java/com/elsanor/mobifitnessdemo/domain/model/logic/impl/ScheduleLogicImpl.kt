/*
 * Forwards schedule queries to the API. Only the user schedule and reservations send the stored
 * token; club-level lists are fetched by club id alone.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ClubReserveArgs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduleLogicImpl @Inject constructor(private val api: ApiService, private val accountPrefs: AccountPrefs) : ScheduleLogic {
    override fun getUserSchedule(customerId: String) = api.getUserSchedule(accountPrefs.token, customerId)
    override fun getClubSchedule(clubId: String) = api.getClubSchedule(clubId)
    override fun getTrainers(clubId: String) = api.getTrainers(clubId)
    override fun getRooms(clubId: String) = api.getRooms(clubId)
    override fun getWorkouts(clubId: String) = api.getWorkouts(clubId)

    /**
     * The Long clubId is sent as its decimal text, e.g. 42 as "42", alongside the whole args
     * object; only the response message is emitted.
     */
    override fun reserve(args: ClubReserveArgs) = api.reserve(accountPrefs.token, args.clubId.toString(), args).map { it.message }
}
