/*
 * Turns a throwable into a message for the user. HTTP errors prefer the "message" field of the
 * server's JSON error body and fall back to the status message. I/O errors give the network
 * string, and anything else gives its own message or the unknown-error string.
 */
package com.elsanor.mobifitnessdemo.utils

import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

object ErrorUtils {
    fun getErrorMessageText(throwable: Throwable, spellingResHelper: SpellingResHelper): String = when (throwable) {
        is HttpException -> serverMessage(throwable) ?: throwable.message()
        is IOException -> spellingResHelper.getString(R.string.error_network)
        else -> throwable.message ?: spellingResHelper.getString(R.string.error_unknown)
    }

    /**
     * Any failure gives null: no response, no error body, a body that is not JSON, or no "message"
     * key.
     */
    private fun serverMessage(exception: HttpException) =
        runCatching { JSONObject(exception.response()!!.errorBody()!!.string()).getString("message") }.getOrNull()
}
