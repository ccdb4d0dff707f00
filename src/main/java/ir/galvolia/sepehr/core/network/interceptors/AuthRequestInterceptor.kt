package ir.galvolia.sepehr.core.network.interceptors

import android.util.Log
import ir.galvolia.sepehr.core.datastore.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for authenticated requests.
 *
 * Adds the following headers:
 *  - `Authorization: Bearer <token>` : session token (if available)
 *  - `X-Device-Id: <id>` : unique device identifier
 *  - `X-Version-Api: 1` : API version
 *  - `X-Client-Type: android-api` (or other client type)
 *  - Standard headers: Accept, Content-Type
 *
 * Logs request headers for debugging.
 */
class AuthRequestInterceptor(
    private val prefs: AppPreferences,
) : Interceptor {

    companion object {
        private const val TAG = "AuthRequestInterceptor"
    }

    /**
     * The token and device id are read on every request, so a changed session applies to the next
     * call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = prefs.sessionToken
        val deviceId = prefs.getDeviceId()

        val originalRequest = chain.request()

        // Use header value if present, else fallback to "android-api"
        val clientTypeHeader = originalRequest.header("X-Client-Type") ?: "android-api"

        val requestBuilder = originalRequest.newBuilder().apply {
            // A null or empty token sends no Authorization header, rather than a bare "Bearer ".
            if (!token.isNullOrEmpty()) {
                header("Authorization", "Bearer $token")
                // Only the last 8 characters are shown. A 20-character token logs as 12 asterisks
                // plus its tail. A token of 8 characters or fewer is not padded and appears in
                // full.
                Log.d(TAG, "Adding Authorization header: Bearer ${token.takeLast(8).padStart(token.length, '*')}")
            } else {
                Log.d(TAG, "No session token available; Authorization header will NOT be added.")
            }

            // header() replaces any caller value, so each name is sent exactly once. X-Client-Type
            // keeps a caller's value because it is read before this point.
            header("Accept", "application/json")
            header("Content-Type", "application/json")
            header("X-Device-Id", deviceId)
            header("X-Client-Type", clientTypeHeader)
            header("X-Version-Api", "1")
        }

        val request = requestBuilder.build()

        // Log request details
        Log.d(TAG, "Request to ${request.url} headers: ${request.headers}")

        return chain.proceed(request)
    }
}
