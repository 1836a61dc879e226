package com.elsanor.mobifitnessdemo.api

import com.elsanor.mobifitnessdemo.api.models.AuthCodeRequest
import com.elsanor.mobifitnessdemo.api.models.AuthCodeResponse
import com.elsanor.mobifitnessdemo.api.models.AuthConfirmRequest
import com.elsanor.mobifitnessdemo.api.models.AuthTypesResponse
import com.elsanor.mobifitnessdemo.api.models.PushTokenRequest
import com.elsanor.mobifitnessdemo.api.models.QuickLoginRequest
import com.elsanor.mobifitnessdemo.api.models.ReserveResponse
import com.elsanor.mobifitnessdemo.api.models.SharedPointsRequest
import com.elsanor.mobifitnessdemo.api.models.SharedPointsResponse
import com.elsanor.mobifitnessdemo.api.models.SuccessResponse
import com.elsanor.mobifitnessdemo.api.models.TokenResponse
import com.elsanor.mobifitnessdemo.database.Club
import com.elsanor.mobifitnessdemo.database.Nomenclature
import com.elsanor.mobifitnessdemo.database.Room
import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.database.Trainer
import com.elsanor.mobifitnessdemo.database.Workout
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.dto.UserScheduleDto
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat
import com.elsanor.mobifitnessdemo.mvp.model.dto.ClubReserveArgs
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/** The app's server (stubs/api-server stands in for it). Errors arrive as retrofit2.HttpException with {"message"}. */
interface ApiService {

    /** Summaries: only id, title and country are filled in. */
    @GET("franchises")
    fun getFranchises(): Observable<List<Franchise>>

    @GET("franchises/{franchiseId}")
    fun getFranchise(@Path("franchiseId") franchiseId: String): Observable<Franchise>

    @GET("franchises/{franchiseId}/clubs")
    fun getClubs(@Path("franchiseId") franchiseId: String): Observable<List<Club>>

    @GET("clubs/{clubId}/schedule")
    fun getClubSchedule(@Path("clubId") clubId: String): Observable<List<ScheduleItem>>

    @GET("clubs/{clubId}/trainers")
    fun getTrainers(@Path("clubId") clubId: String): Observable<List<Trainer>>

    @GET("clubs/{clubId}/rooms")
    fun getRooms(@Path("clubId") clubId: String): Observable<List<Room>>

    @GET("clubs/{clubId}/workouts")
    fun getWorkouts(@Path("clubId") clubId: String): Observable<List<Workout>>

    @GET("clubs/{clubId}/money-format")
    fun getMoneyFormat(@Path("clubId") clubId: String): Observable<MoneyFormat>

    @GET("clubs/{clubId}/nomenclatures")
    fun getNomenclatures(
            @Path("clubId") clubId: String,
            @Query("customerId") customerId: String?,
            @Query("activityId") activityId: String?
    ): Observable<List<Nomenclature>>

    @GET("auth/types")
    fun getAuthTypes(@Query("phone") phone: String): Observable<AuthTypesResponse>

    @POST("auth/code")
    fun requestCode(@Body request: AuthCodeRequest): Observable<AuthCodeResponse>

    @POST("auth/confirm")
    fun confirmCode(@Body request: AuthConfirmRequest): Observable<TokenResponse>

    @POST("auth/quick")
    fun quickLogin(@Body request: QuickLoginRequest): Observable<TokenResponse>

    @GET("account")
    fun getAccount(@Header("Authorization") token: String): Observable<AccountSettings>

    @GET("account/customers/{customerId}")
    fun getCustomer(@Header("Authorization") token: String, @Path("customerId") customerId: String): Observable<AccountSettings>

    @GET("account/schedule")
    fun getUserSchedule(@Header("Authorization") token: String, @Query("customerId") customerId: String): Observable<UserScheduleDto>

    @POST("clubs/{clubId}/reserve")
    fun reserve(@Header("Authorization") token: String, @Path("clubId") clubId: String, @Body args: ClubReserveArgs): Observable<ReserveResponse>

    @POST("account/shared-points")
    fun sharePoints(@Header("Authorization") token: String, @Body request: SharedPointsRequest): Observable<SharedPointsResponse>

    @POST("account/push-token")
    fun sendPushToken(@Header("Authorization") token: String, @Body request: PushTokenRequest): Observable<SuccessResponse>
}
