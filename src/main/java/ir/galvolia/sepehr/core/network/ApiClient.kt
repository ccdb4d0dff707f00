/*
 * Builds Retrofit service clients for three endpoint groups, each on an OkHttpClient the caller
 * supplies, so headers, authentication and timeouts come from that client. Base URLs are read from
 * JVM system properties with built-in defaults; the guest and authenticated services share one
 * property.
 */
package ir.galvolia.sepehr.core.network

import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import ir.galvolia.sepehr.core.network.api.GuestApiService
import ir.galvolia.sepehr.core.network.api.PublicApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Each call builds a new Retrofit instance and service proxy, so callers should keep the
     * result rather than call this repeatedly.
     */
    fun getAuthApiService(okHttpClient: OkHttpClient): AuthenticatedApiService {
        return  Retrofit.Builder()
            .baseUrl(System.getProperty("sepehr.api.url", "https://app-server.example/api/v1/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthenticatedApiService::class.java)
    }

    fun getGuestApiService(okHttpClient: OkHttpClient): GuestApiService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("sepehr.api.url", "https://app-server.example/api/v1/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GuestApiService::class.java)
    }

    /**
     * Reads a separate property whose default lacks the "v1/" segment, so public paths resolve one
     * level above the other services.
     */
    fun getPublicApiService(okHttpClient: OkHttpClient): PublicApiService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("sepehr.public.api.url", "https://app-server.example/api/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PublicApiService::class.java)
    }
}
