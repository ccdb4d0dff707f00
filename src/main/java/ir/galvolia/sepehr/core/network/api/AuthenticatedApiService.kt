package ir.galvolia.sepehr.core.network.api

import ir.galvolia.sepehr.core.network.dto.AdvertisementDto
import ir.galvolia.sepehr.core.network.dto.AnnouncementResponse
import ir.galvolia.sepehr.core.network.dto.HadithResponse
import ir.galvolia.sepehr.core.network.dto.ProfileUpdateRequest
import ir.galvolia.sepehr.core.network.dto.PurchaseResponse
import ir.galvolia.sepehr.core.network.dto.SaveUserCityRequest
import ir.galvolia.sepehr.core.network.dto.SaveUserCityResponse
import ir.galvolia.sepehr.core.network.dto.SessionCheckResponse
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import ir.galvolia.sepehr.core.network.dto.SingleUserResponse
import ir.galvolia.sepehr.core.network.dto.UserFeaturesResponse
import ir.galvolia.sepehr.core.network.dto.WebviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API interface for authenticated endpoints.
 */
interface AuthenticatedApiService {

    /**
     * Logs out the current user.
     * @return Response with the result of the logout
     */
    @POST("auth/logout")
     suspend fun logoutUser(): Response<SimpleResponse>

    /**
     * Checks the current session status.
     * @return Response with the session status
     */
    @GET("auth/session/check")
     suspend fun checkSession(): Response<SessionCheckResponse>

    /**
     * Checks announcements for the authenticated user.
     * @return Response with announcement information
     */
    @GET("announcements/check")
     suspend fun checkAnnouncements(): Response<AnnouncementResponse>

    /**
     * Updates the user's profile information.
     */
    @PUT("profile/update")
     suspend fun updateProfile(@Body profileUpdateRequest: ProfileUpdateRequest): Response<SingleUserResponse>

    /**
     * Saves the user's selected city.
     * @param request The request containing the city.
     * @return A response to the city update.
     */
    @PUT("user/city")
     suspend fun saveUserCity(@Body request: SaveUserCityRequest): Response<SaveUserCityResponse>

    /**
     * Purchases a subscription for the current user.
     * @param duration The duration of the plan to purchase, passed as a URL path parameter.
     * @return A response containing the purchase details.
     */
    @POST("plan-durations/{duration}/purchase")
     suspend fun purchaseSubscription(@Path("duration") duration: Int): Response<PurchaseResponse>

    @GET("daily-hadith")
    suspend fun getHadith(): Response<HadithResponse>

    @POST("webview/session")
    suspend fun webviewSession(
        @Header("X-Client-Type") clientType: String? = "android-webview",
        @Query(value = "route_name") key: String
    ): Response<WebviewResponse>

    /**
     * Follows the same header rules as webviewSession, but the query parameter is feature_key
     * instead of route_name.
     */
    @POST("webview/form/session")
    suspend fun webviewFormSession(
        @Header("X-Client-Type") clientType: String? = "android-webview",
        @Query(value = "feature_key") key: String
    ): Response<WebviewResponse>
    /**
     * The body is parsed as a bare JSON array straight into the list, with no wrapper object.
     */
    @GET("advertisements/random")
    suspend fun getRandomAdvertisements(): Response<List<AdvertisementDto>>
    @GET("user/features")
    suspend fun userFeatures(): Response<UserFeaturesResponse>
}
