package ir.galvolia.sepehr.core.network.api

import ir.galvolia.sepehr.core.network.dto.ForgotPasswordRequest
import ir.galvolia.sepehr.core.network.dto.LoginRequest
import ir.galvolia.sepehr.core.network.dto.LoginResponse
import ir.galvolia.sepehr.core.network.dto.RegisterRequest
import ir.galvolia.sepehr.core.network.dto.RegisterResponse
import ir.galvolia.sepehr.core.network.dto.ResetPasswordRequest
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import ir.galvolia.sepehr.core.network.dto.VerifyOTPRequest
import ir.galvolia.sepehr.core.network.dto.VerifyRegisterRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit API interface for guest endpoints.
 */
interface GuestApiService {

    /**
     * Registers a new user with the provided information.
     * @param registerRequest The registration data.
     * @return Response with the result of the registration
     */
    @POST("auth/register")
     suspend fun registerUser(@Body registerRequest: RegisterRequest): Response<SimpleResponse>

    /**
     * Verifies a new user's registration.
     * @param verifyRegisterRequest The verification data
     * @return Response with the result of the verification
     */
    @POST("auth/register/verify")
     suspend fun registerVerify(@Body verifyRegisterRequest: VerifyRegisterRequest): Response<RegisterResponse>

    /**
     * Initiates the password reset process for a user.
     * @param forgotPasswordRequest The password reset request.
     * @return Response with the result of the request.
     */
    @POST("auth/forgot-password")
     suspend fun forgotPassword(@Body forgotPasswordRequest: ForgotPasswordRequest): Response<SimpleResponse>

    /**
     * Completes the password reset process.
     * @param resetPasswordRequest The password reset data.
     * @return Response with the result of the password reset.
     */
    @POST("auth/reset-password")
     suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Response<SimpleResponse>

    /**
     * Requests an OTP code for the provided mobile number.
     * @param mobileNumber The user's mobile number.
     * @return Response with the result of the request.
     */
    @POST("auth/request-otp")
     suspend fun sendOtp(@Query("mobile_number") mobileNumber: String): Response<SimpleResponse>

    /**
     * Authenticates a user with their login credentials.
     * @param loginRequest The login credentials.
     * @return Response with the login result.
     */
    @POST("auth/login")
     suspend fun loginUser(@Body loginRequest: LoginRequest): Response<LoginResponse>

    /**
     * Sends the OTP data in a JSON body and returns the same LoginResponse type as loginUser, so
     * both login paths can be handled alike. sendOtp, by contrast, sends the mobile number as a
     * query parameter.
     */
    @POST("auth/verify-otp")
     suspend fun loginVerify(@Body verifyOTPRequest: VerifyOTPRequest): Response<LoginResponse>
}
