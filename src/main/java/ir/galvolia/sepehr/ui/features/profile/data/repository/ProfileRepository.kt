package ir.galvolia.sepehr.ui.features.profile.data.repository

import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import ir.galvolia.sepehr.core.network.dto.ProfileUpdateRequest
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import ir.galvolia.sepehr.core.network.dto.SingleUserResponse
import retrofit2.Response

class ProfileRepository(private val apiService: AuthenticatedApiService) {

    /**
     * The values go into one ProfileUpdateRequest, and the raw Retrofit Response is returned
     * without checking its status.
     */
    suspend fun updateProfile(name: String, lastname: String, avatar: String): Response<SingleUserResponse> {
        val request = ProfileUpdateRequest(name, lastname, avatar)
        return apiService.updateProfile(request)
    }

    suspend fun logout(): Response<SimpleResponse> {
        return apiService.logoutUser()
    }
}
