/*
 * Wraps the guest API's password login, login-code request and forgot-password calls as suspend
 * functions that return the raw Retrofit Response, leaving status and body checks to callers.
 */
package ir.galvolia.sepehr.ui.features.auth.data.repository

import android.os.Build
import ir.galvolia.sepehr.core.network.api.GuestApiService
import ir.galvolia.sepehr.core.network.dto.ForgotPasswordRequest
import ir.galvolia.sepehr.core.network.dto.LoginRequest
import ir.galvolia.sepehr.core.network.dto.LoginResponse
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import retrofit2.Response

class LoginRepository(private val apiService: GuestApiService) {

    suspend fun login(mobile: String, pass: String, deviceId: String): Response<LoginResponse> {
        // Device label built as manufacturer, a space, then model; for example "Google" and "Pixel
        // 7" give "Google Pixel 7".
        val modelInfo = "${Build.MANUFACTURER} ${Build.MODEL}"
        return apiService.loginUser(LoginRequest(mobile, pass, deviceId, modelInfo))
    }

    // درخواست کد ورود
    suspend fun sendOtp(mobile: String): Response<SimpleResponse> {
        // The mobile number goes to the service as is, not wrapped in a request object as the
        // other two calls do.
        return apiService.sendOtp(mobile)
    }

    suspend fun forgotPassword(mobile: String): Response<SimpleResponse> {
        return apiService.forgotPassword(ForgotPasswordRequest(mobile))
    }
}
