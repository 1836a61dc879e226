/*
 * Request and response bodies for ApiService, converted by the shared Gson. Each response class
 * has defaults on all fields, so Kotlin gives it a no-argument constructor and Gson keeps those
 * defaults for any field the body lacks.
 */
package com.elsanor.mobifitnessdemo.api.models

data class AuthTypesResponse(val types: List<String> = emptyList())

data class AuthCodeRequest(val phone: String, val type: String)

/**
 * codeLength falls back to 4 when the server omits it.
 */
data class AuthCodeResponse(val codeLength: Int = 4, val telegramBotLink: String? = null)

data class AuthConfirmRequest(val phone: String, val code: String)

data class QuickLoginRequest(val key: String)

data class TokenResponse(val token: String = "")

data class ReserveResponse(val success: Boolean = false, val message: String = "")

data class SharedPointsRequest(val ids: List<String>)

data class SharedPointsResponse(
    val pointsAdded: Int = 0,
    val credits: Int = 0,
    val statusChanged: Boolean = false,
    val statusId: String = ""
)

data class PushTokenRequest(val token: String)

data class SuccessResponse(val success: Boolean = false)
