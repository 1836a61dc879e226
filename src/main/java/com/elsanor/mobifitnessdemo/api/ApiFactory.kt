/*
 * Builds the Retrofit ApiService with a base URL that preferences can change at any time. Requests
 * are built against a fixed placeholder, and an OkHttp interceptor swaps in the current base URL
 * on each call. DateTime values go through a shared Gson instance as strings.
 */
package com.elsanor.mobifitnessdemo.api

import android.content.Context
import com.elsanor.mobifitnessdemo.R
import com.google.gson.*
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiFactory(private val context: Context) {
    /**
     * Read on every request, so a new PREF_API_BASE_URL value applies to the next call. Trimming
     * and re-adding the slash turns both "x" and "x/" into "x/".
     */
    private fun baseUrl() = (preferences(context).getString(PREF_API_BASE_URL, null)
        ?: context.getString(R.string.api_base_url)).removeSuffix("/") + "/"

    fun create() = Retrofit.Builder()
        .baseUrl(PLACEHOLDER)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.toString().replaceFirst(PLACEHOLDER, baseUrl())
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(ApiService::class.java)

    companion object {
        const val PREF_API_BASE_URL = "api_base_url"
        private const val PLACEHOLDER = "http://localhost/"

        // DateTime is parsed from the JSON string and written back with toString.
        val gson = GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, JsonDeserializer { json, _, _ -> DateTime.parse(json.asString) })
            .registerTypeAdapter(DateTime::class.java, JsonSerializer<DateTime> { date, _, _ -> JsonPrimitive(date.toString()) })
            .create()

        // The same file that AppModule provides as its singleton SharedPreferences, so settings
        // written there reach baseUrl.
        fun preferences(context: Context) =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
