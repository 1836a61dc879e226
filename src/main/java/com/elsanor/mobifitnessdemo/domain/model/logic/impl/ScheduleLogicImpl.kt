package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import com.elsanor.mobifitnessdemo.api.ApiService
import com.elsanor.mobifitnessdemo.database.Room
import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.database.Trainer
import com.elsanor.mobifitnessdemo.database.Workout
import com.elsanor.mobifitnessdemo.domain.model.dto.UserScheduleDto
import com.elsanor.mobifitnessdemo.domain.model.logic.ScheduleLogic
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ClubReserveArgs
import rx.Observable

class ScheduleLogicImpl(
        private val api: ApiService,
        private val accountPrefs: AccountPrefs
) : ScheduleLogic {

    override fun getUserSchedule(customerId: String): Observable<UserScheduleDto> =
            api.getUserSchedule(accountPrefs.token, customerId)

    /** Every class of the club in time order, past ones included. */
    override fun getClubSchedule(clubId: String): Observable<List<ScheduleItem>> = api.getClubSchedule(clubId)

    override fun getTrainers(clubId: String): Observable<List<Trainer>> = api.getTrainers(clubId)

    override fun getRooms(clubId: String): Observable<List<Room>> = api.getRooms(clubId)

    override fun getWorkouts(clubId: String): Observable<List<Workout>> = api.getWorkouts(clubId)

    override fun reserve(args: ClubReserveArgs): Observable<String> =
            api.reserve(accountPrefs.token, args.clubId.toString(), args).flatMap { response ->
                if (response.success) Observable.just(response.message)
                else Observable.error(IllegalStateException(response.message))
            }
}
