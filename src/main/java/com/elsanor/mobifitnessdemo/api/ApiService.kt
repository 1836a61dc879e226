/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of the parsed body. Paths
 * are relative to the base URL that ApiFactory inserts. The franchise, club, schedule, catalogue
 * and nomenclature calls send no token. The auth calls trade a phone and code, or a quick-login
 * key, for a TokenResponse. The account calls, reserve, shared points and push token send the
 * given token in the Authorization header.
 */
package com.elsanor.mobifitnessdemo.api

import com.elsanor.mobifitnessdemo.api.models.*
import com.elsanor.mobifitnessdemo.database.*
import com.elsanor.mobifitnessdemo.domain.model.dto.AccountSettings
import com.elsanor.mobifitnessdemo.domain.model.dto.UserScheduleDto
import com.elsanor.mobifitnessdemo.domain.model.entity.Franchise
import com.elsanor.mobifitnessdemo.domain.model.utils.MoneyFormat
import com.elsanor.mobifitnessdemo.mvp.model.dto.ClubReserveArgs
import retrofit2.http.*
import rx.Observable

interface ApiService {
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

    /**
     * Retrofit leaves out a null customerId or activityId from the query string, so both filters
     * are optional.
     */
    @GET("clubs/{clubId}/nomenclatures")
    fun getNomenclatures(@Path("clubId") clubId: String, @Query("customerId") customerId: String?,
        @Query("activityId") activityId: String?): Observable<List<Nomenclature>>

    /**
     * The phone goes into the query string and is URL-encoded by Retrofit.
     */
    @GET("auth/types")
    fun getAuthTypes(@Query("phone") phone: String): Observable<AuthTypesResponse>

    @POST("auth/code")
    fun requestCode(@Body request: AuthCodeRequest): Observable<AuthCodeResponse>

    /**
     * Exchanges a phone and code for a TokenResponse; its token field falls back to its default
     * when the body lacks it.
     */
    @POST("auth/confirm")
    fun confirmCode(@Body request: AuthConfirmRequest): Observable<TokenResponse>

    /**
     * Posts the key as a JSON body and returns the same response type as confirmCode.
     */
    @POST("auth/quick")
    fun quickLogin(@Body request: QuickLoginRequest): Observable<TokenResponse>

    /**
     * The token is sent exactly as passed; no scheme prefix is added here.
     */
    @GET("account")
    fun getAccount(@Header("Authorization") token: String): Observable<AccountSettings>

    @GET("account/customers/{customerId}")
    fun getCustomer(@Header("Authorization") token: String, @Path("customerId") customerId: String): Observable<AccountSettings>

    /**
     * customerId is non-null here, so this query parameter is always sent.
     */
    @GET("account/schedule")
    fun getUserSchedule(@Header("Authorization") token: String, @Query("customerId") customerId: String): Observable<UserScheduleDto>

    /**
     * The reserve arguments travel as a JSON body, and the response carries a success flag and a
     * message.
     */
    @POST("clubs/{clubId}/reserve")
    fun reserve(@Header("Authorization") token: String, @Path("clubId") clubId: String, @Body args: ClubReserveArgs): Observable<ReserveResponse>

    @POST("account/shared-points")
    fun sharePoints(@Header("Authorization") token: String, @Body request: SharedPointsRequest): Observable<SharedPointsResponse>

    /**
     * ServiceManager ignores this response and only logs errors.
     */
    @POST("account/push-token")
    fun sendPushToken(@Header("Authorization") token: String, @Body request: PushTokenRequest): Observable<SuccessResponse>
}
