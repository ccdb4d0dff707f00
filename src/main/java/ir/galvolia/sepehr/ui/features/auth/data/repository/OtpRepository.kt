/*
 * Sends the code-based steps to the guest API, each returning the raw Retrofit Response: verifying
 * a login code, verifying a registration code, and resetting a password with a code. Both verify
 * calls send the device id and a manufacturer-plus-model label with the mobile and code, while the
 * reset call sends no device information.
 */
package ir.galvolia.sepehr.ui.features.auth.data.repository

import android.os.Build
import ir.galvolia.sepehr.core.network.api.GuestApiService
import ir.galvolia.sepehr.core.network.dto.LoginResponse
import ir.galvolia.sepehr.core.network.dto.RegisterResponse
import ir.galvolia.sepehr.core.network.dto.ResetPasswordRequest
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import ir.galvolia.sepehr.core.network.dto.VerifyOTPRequest
import ir.galvolia.sepehr.core.network.dto.VerifyRegisterRequest
import retrofit2.Response

class OtpRepository(private val apiService: GuestApiService) {

    // تأیید OTP در ورود
    suspend fun loginVerify(mobile: String, otpCode: String, deviceId: String): Response<LoginResponse> {
        val modelInfo = "${Build.MANUFACTURER} ${Build.MODEL}"
        return apiService.loginVerify(VerifyOTPRequest(mobile, otpCode, deviceId, modelInfo))
    }

    // تأیید OTP در ثبت‌نام
    suspend fun registerVerify(mobile: String, otpCode: String, deviceId: String): Response<RegisterResponse> {
        // Built the same way as in loginVerify, manufacturer then model separated by one space.
        val modelInfo = "${Build.MANUFACTURER} ${Build.MODEL}"
        return apiService.registerVerify(VerifyRegisterRequest(mobile, otpCode, deviceId, modelInfo))
    }

    suspend fun resetPassword(mobile: String, otpCode: String, newPass: String, confirmPass: String): Response<SimpleResponse> {
        // Both password fields are forwarded as given, and nothing here checks that they are
        // equal.
        return apiService.resetPassword(ResetPasswordRequest(mobile, otpCode, newPass, confirmPass))
    }
}
