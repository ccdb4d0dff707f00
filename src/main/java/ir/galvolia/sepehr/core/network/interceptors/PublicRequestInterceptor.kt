/*
 * Stamps each outgoing request with JSON Accept and Content-Type, the stored device id, a client
 * type and API version 1, then logs the final URL and headers. It never adds an Authorization
 * header.
 */
package ir.galvolia.sepehr.core.network.interceptors

import android.util.Log
import ir.galvolia.sepehr.core.datastore.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

class PublicRequestInterceptor(private val prefs: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceId = prefs.getDeviceId()

        val originalRequest = chain.request()

        // A caller-set X-Client-Type is kept; only a missing one falls back to android-api.
        val clientTypeHeader = originalRequest.header("X-Client-Type") ?: "android-api"

        val requestBuilder = originalRequest.newBuilder().apply {
            header("Accept", "application/json")
            header("Content-Type", "application/json")
            header("X-Device-Id", deviceId)
            header("X-Client-Type", clientTypeHeader)
            header("X-Version-Api", "1")
        }

        val request = requestBuilder.build()

        // 🔍 لاگ برای دیباگ
        Log.d(
            "PublicRequestInterceptor",
            "Request to ${request.url} headers: ${request.headers}"
        )

        return chain.proceed(request)
    }
}
