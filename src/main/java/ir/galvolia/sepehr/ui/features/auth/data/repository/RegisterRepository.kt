/*
 * Submits a new account's mobile, password and confirmation to the guest API unchecked, returning
 * the raw Retrofit Response with no device information attached.
 */
package ir.galvolia.sepehr.ui.features.auth.data.repository

import ir.galvolia.sepehr.core.network.api.GuestApiService
import ir.galvolia.sepehr.core.network.dto.RegisterRequest
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import retrofit2.Response

class RegisterRepository(private val apiService: GuestApiService) {

    suspend fun register(mobile: String, pass: String, passConfirm: String): Response<SimpleResponse> {
        return apiService.registerUser(RegisterRequest(mobile, pass, passConfirm))
    }
}
