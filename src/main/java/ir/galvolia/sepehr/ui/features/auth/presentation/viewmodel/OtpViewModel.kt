/*
 * Drives the OTP screen: a two-minute countdown publishes mm:ss text and a finished flag, and
 * three actions call OtpRepository and report through verificationResult. Each action first sets
 * isLoading and the Loading state, then runs the request in viewModelScope and clears isLoading in
 * finally. A successful register or login verification becomes Success, carrying the session
 * token, the mapped user and a coordinate. Failures and exceptions become Error with a message.
 * The timer is the only held resource and is cancelled when the ViewModel is cleared.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel

import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.galvolia.sepehr.core.network.dto.LoginResponse
import ir.galvolia.sepehr.core.network.dto.RegisterResponse
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import ir.galvolia.sepehr.core.network.dto.getCoordinate
import ir.galvolia.sepehr.core.network.dto.toDomain
import ir.galvolia.sepehr.core.utils.extractMessageFromJson
import ir.galvolia.sepehr.ui.features.auth.data.model.OtpUiState
import ir.galvolia.sepehr.ui.features.auth.data.repository.OtpRepository

import kotlinx.coroutines.launch

class OtpViewModel(private val repository: OtpRepository) : ViewModel() {
    /**
     * Formatted remaining time, written once per tick while the countdown runs.
     */
    val timerText = MutableLiveData<String>()
    /**
     * Set to true by onFinish; nothing here sets it back to false.
     */
    val isTimerFinished = MutableLiveData(false)
    val verificationResult = MutableLiveData<OtpUiState>(OtpUiState.Idle)
    val isLoading = MutableLiveData(false)
    /**
     * Held only so that onCleared can cancel the running countdown.
     */
    private var timer: CountDownTimer? = null

    /**
     * Each call starts a fresh 120-second countdown that ticks every second.
     */
    fun startTimer() {
        timer = object : CountDownTimer(120_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 95_400 ms left gives 95 s, then 1 minute and 35
                // seconds, shown as "01:35".
                val seconds = (millisUntilFinished / 1000)
                val minutes = seconds / 60
                val secs = seconds % 60
                timerText.value = String.format("%02d:%02d", minutes, secs)
            }
            override fun onFinish() {
                isTimerFinished.value = true
            }
        }.start()
    }

    fun verifyAndRegister(mobile: String, code: String, deviceId: String) {
        isLoading.value = true
        verificationResult.value = OtpUiState.Loading

        viewModelScope.launch {
            try {
                // The call suspends inside viewModelScope, whose main dispatcher lets the LiveData
                // values below be set directly.
                val response = repository.registerVerify(mobile, code, deviceId)
                val body = response.body()
                val user = body?.user

                // Success needs a 2xx status, a parsed body, its success flag and a non-null user;
                // a null session token is passed on as an empty string.
                if (response.isSuccessful && body != null && body.success && user != null) {
                    verificationResult.value = OtpUiState.Success(
                        body.sessionToken ?: "",
                        user.toDomain(),
                        body.message,
                        body.expiresAt,
                        user.getCoordinate()
                    )
                } else {
                    // The error body can be read only once. A message parsed from its JSON comes
                    // first, then the body's message, then the fixed fallback text.
                    val errorStr = response.errorBody()?.string()
                    val msg = extractMessageFromJson(errorStr) ?: body?.message ?: "خطا در تایید کد"
                    Log.e("OTP_DEBUG", "Register Verify Failed: Code=${response.code()}, Error=$msg")
                    verificationResult.value = OtpUiState.Error(msg)
                }
            } catch (e: Exception) {
                // Network and parsing exceptions end up here and are shown as an Error that
                // includes the exception message.
                Log.e("OTP_DEBUG", "Exception: ${e.message}")
                verificationResult.value = OtpUiState.Error("خطای شبکه: ${e.message}")
            } finally {
                // Runs after success, failure and exception alike, so the loading flag cannot stay
                // on.
                isLoading.value = false
            }
        }
    }

    /**
     * Follows the same flow as verifyAndRegister against the login endpoint; only the log label
     * differs.
     */
    fun verifyAndLogin(mobile: String, code: String, deviceId: String) {
        isLoading.value = true
        verificationResult.value = OtpUiState.Loading

        viewModelScope.launch {
            try {
                val response = repository.loginVerify(mobile, code, deviceId)
                val body = response.body()
                val user = body?.user

                if (response.isSuccessful && body != null && body.success && user != null) {
                    verificationResult.value = OtpUiState.Success(
                        body.sessionToken ?: "",
                        user.toDomain(),
                        body.message,
                        body.expiresAt,
                        user.getCoordinate()
                    )
                } else {
                    val errorStr = response.errorBody()?.string()
                    val msg = extractMessageFromJson(errorStr) ?: body?.message ?: "خطا در تایید کد"
                    Log.e("OTP_DEBUG", "Login Verify Failed: Code=${response.code()}, Error=$msg")
                    verificationResult.value = OtpUiState.Error(msg)
                }
            } catch (e: Exception) {
                Log.e("OTP_DEBUG", "Exception: ${e.message}")
                verificationResult.value = OtpUiState.Error("خطای شبکه: ${e.message}")
            } finally {
                isLoading.value = false
            }
        }
    }

    // ذخیره رمز جدید
    fun resetPassword(mobile: String, code: String, newPass: String, confirmPass: String) {
        isLoading.value = true
        verificationResult.value = OtpUiState.Loading

        viewModelScope.launch {
            try {
                val response = repository.resetPassword(mobile, code, newPass, confirmPass)
                val body = response.body()

                // No user is required here. Observers can tell this outcome from a real error only
                // by the SUCCESS_RESET: prefix.
                if (response.isSuccessful && body != null && body.success) {
                    // موفقیت با پیشوند SUCCESS_RESET: در قالب Error ارسال می‌شود
                    verificationResult.value = OtpUiState.Error("SUCCESS_RESET:${body.message ?: "رمز عبور تغییر کرد"}")
                } else {
                    val errorStr = response.errorBody()?.string()
                    val msg = extractMessageFromJson(errorStr) ?: body?.message ?: "خطا در تغییر رمز"
                    verificationResult.value = OtpUiState.Error(msg)
                }
            } catch (e: Exception) {
                verificationResult.value = OtpUiState.Error("خطای شبکه: ${e.message}")
            } finally {
                isLoading.value = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops ticks from writing timerText or isTimerFinished after the ViewModel is gone.
        timer?.cancel()
    }
}
