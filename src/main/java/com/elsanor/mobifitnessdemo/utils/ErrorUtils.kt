package com.elsanor.mobifitnessdemo.utils

import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.utils.SpellingResHelper
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

object ErrorUtils {

    /**
     * An HTTP error gives the "message" of its JSON body (or the status line when the body has
     * none), an I/O failure the network error text, anything else its own message.
     */
    fun getErrorMessageText(throwable: Throwable, spellingResHelper: SpellingResHelper): String {
        return when (throwable) {
            is HttpException ->
                serverMessage(throwable) ?: throwable.message()
            is IOException ->
                spellingResHelper.getString(R.string.error_network)
            else ->
                throwable.message?.takeIf { it.isNotBlank() }
                    ?: spellingResHelper.getString(R.string.error_unknown)
        }
    }

    private fun serverMessage(exception: HttpException): String? {
        val body = exception.response()?.errorBody()?.string() ?: return null
        return try {
            JSONObject(body).optString("message").takeIf { it.isNotBlank() }
        } catch (e: JSONException) {
            null
        }
    }
}
