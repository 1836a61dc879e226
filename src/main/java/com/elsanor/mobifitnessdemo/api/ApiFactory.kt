package com.elsanor.mobifitnessdemo.api

import android.content.Context
import android.content.SharedPreferences
import com.elsanor.mobifitnessdemo.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * Builds the [ApiService]. Its base URL is the preference [PREF_API_BASE_URL] of the app's default
 * preferences, or else the string resource api_base_url; it is read on every call, so a changed
 * setting applies to the next request.
 */
class ApiFactory(private val context: Context) {

    private var service: ApiService? = null
    private var serviceUrl: String? = null

    fun baseUrl(): String {
        val url = preferences(context).getString(PREF_API_BASE_URL, null)
                ?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.api_base_url)
        return if (url.endsWith("/")) url else "$url/"
    }

    fun create(): ApiService = Proxy.newProxyInstance(
            ApiService::class.java.classLoader, arrayOf(ApiService::class.java)
    ) { _, method, args ->
        try {
            method.invoke(current(), *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as ApiService

    @Synchronized
    private fun current(): ApiService {
        val url = baseUrl()
        if (url != serviceUrl) {
            service = Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ApiService::class.java)
            serviceUrl = url
        }
        return service!!
    }

    companion object {
        const val PREF_API_BASE_URL = "api_base_url"

        val gson: Gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeAdapter()).create()

        fun preferences(context: Context): SharedPreferences =
                context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
