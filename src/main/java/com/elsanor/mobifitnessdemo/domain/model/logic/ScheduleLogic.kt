/*
 * Contract for schedule data: a customer's own schedule, a club's schedule items, trainers, rooms
 * and workouts, and placing a reservation.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic

import com.elsanor.mobifitnessdemo.database.*
import com.elsanor.mobifitnessdemo.domain.model.dto.UserScheduleDto
import com.elsanor.mobifitnessdemo.mvp.model.dto.ClubReserveArgs
import rx.Observable

interface ScheduleLogic {
    fun getUserSchedule(customerId: String): Observable<UserScheduleDto>

    fun getClubSchedule(clubId: String): Observable<List<ScheduleItem>>

    fun getTrainers(clubId: String): Observable<List<Trainer>>

    fun getRooms(clubId: String): Observable<List<Room>>

    fun getWorkouts(clubId: String): Observable<List<Workout>>

    /**
     * The reservation result is a single String, not a DTO.
     */
    fun reserve(args: ClubReserveArgs): Observable<String>
}
