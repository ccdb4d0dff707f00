package ir.galvolia.sepehr.core.network.api

import ir.galvolia.sepehr.core.network.dto.AboutApplicationResponse
import ir.galvolia.sepehr.core.network.dto.ApiStatusResponse
import ir.galvolia.sepehr.core.network.dto.AppVersionResponse
import ir.galvolia.sepehr.core.network.dto.CitiesResponse
import ir.galvolia.sepehr.core.network.dto.CityProvinceResponse
import ir.galvolia.sepehr.core.network.dto.PrivacyResponse
import ir.galvolia.sepehr.core.network.dto.ProvincesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit API interface for public endpoints.
 */
interface PublicApiService {

    /**
     * Checks if the API is accessible.
     * @return Response with API status information
     */
    @GET("application/check-api")
     suspend fun getApiStatus(): Response<ApiStatusResponse>

    /**
     * Checks the app version.
     * @return Response with app version information
     */
    @GET("application/check-version")
     suspend fun checkVersion(): Response<AppVersionResponse>

    /**
     * Gets privacy policy information for the application.
     * @return Response with privacy policy data
     */
    @GET("application/privacy")
     suspend fun getPrivacy(): Response<PrivacyResponse>

    /**
     * Gets about application information.
     * @return Response with about application data
     */
    @GET("application/about-app")
     suspend fun getAboutApplication(): Response<AboutApplicationResponse>

    /**
     * Retrieves the provinces.
     * @return A response containing the provinces.
     */
    @GET("application/provinces")
     suspend fun getProvinces(): Response<ProvincesResponse>

    /**
     * Retrieves the cities within a specific province.
     * @param province The province for which to fetch cities.
     * @return A response containing the cities.
     */
    @GET("application/provinces/{province}/cities")
     suspend fun getCities(@Path("province") province: String): Response<CitiesResponse>

    /**
     * Retrieves the province that a specific city belongs to.
     * @param city The city.
     * @return A response containing the province details.
     */
    @GET("application/cities/{city}/province")
     suspend fun getProvince(@Path("city") city: String): Response<CityProvinceResponse>

}
