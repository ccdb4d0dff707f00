/*
 * Runs the login screen's three server calls (password login, sending an OTP, and requesting a
 * password reset) and turns each repository Response into LiveData for the UI. Each public method
 * first sets loginResult to Loading on the caller's thread, then launches a coroutine in
 * viewModelScope, so clearing the ViewModel cancels any call still in flight. Failures from all
 * three calls go to the shared loginResult, while OTP and reset successes go to their own LiveData
 * and leave loginResult at Loading. Non-2xx error bodies go through extractMessageFromJson to pull
 * out a server message.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import ir.galvolia.sepehr.core.network.dto.getCoordinate
import ir.galvolia.sepehr.core.network.dto.toDomain
import ir.galvolia.sepehr.core.utils.Event
import ir.galvolia.sepehr.ui.features.auth.data.model.LoginUiState
import ir.galvolia.sepehr.ui.features.auth.data.repository.LoginRepository

import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Response

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    private val _loginResult = MutableLiveData<LoginUiState?>()
    val loginResult: LiveData<LoginUiState?> = _loginResult

    private val _otpSentResult = MutableLiveData<Boolean>()
    val otpSentResult: LiveData<Boolean> = _otpSentResult

    private val _forgotPasswordResult = MutableLiveData<Event<Boolean>>()
    val forgotPasswordResult: LiveData<Event<Boolean>> = _forgotPasswordResult

    fun forgotPassword(mobile: String) {
        _loginResult.value = LoginUiState.Loading
        viewModelScope.launch {
            try {
                val response: Response<SimpleResponse> = loginRepository.forgotPassword(mobile)

                // Success needs both a 2xx status and a body whose success flag is true. A 2xx
                // response with a null body or success false falls to the else branch, where
                // errorBody is normally null, so the fixed fallback text is shown.
                if (response.isSuccessful && response.body()?.success == true) {
                    _forgotPasswordResult.value =
                        Event(true)
                } else {
                    // Retrofit's errorBody can be read only once, so the string is captured here
                    // and reused.
                    val errorBodyString = response.errorBody()?.string()
                    val serverMessage = extractMessageFromJson(errorBodyString)
                    _loginResult.value =
                        LoginUiState.Error(serverMessage ?: "خطا در ارسال درخواست")
                }

            } catch (e: Exception) {
                _loginResult.value = LoginUiState.Error("خطای شبکه: ${e.message}")
            }
        }
    }

    fun sendOtpForLogin(mobile: String) {
        _loginResult.value = LoginUiState.Loading
        viewModelScope.launch {
            try {
                val response = loginRepository.sendOtp(mobile)
                // Only the HTTP status is checked here. Any 2xx counts as sent, whatever the body
                // says.
                if (response.isSuccessful) {
                    _otpSentResult.value = true
                } else {
                    val errorBodyString = response.errorBody()?.string()
                    val serverMessage = extractMessageFromJson(errorBodyString)
                    _loginResult.value =
                        LoginUiState.Error(serverMessage ?: "خطا در ارسال کد")
                }
            } catch (e: Exception) {
                _loginResult.value = LoginUiState.Error("خطای شبکه: ${e.message}")
            }
        }
    }

    fun performLogin(mobile: String, password: String, deviceId: String) {
        _loginResult.value = LoginUiState.Loading
        viewModelScope.launch {
            try {
                val response = loginRepository.login(mobile, password, deviceId)
                // Because body() is checked for null in this condition, the !! on the next line
                // cannot throw.
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!

                    if (body.success) {
                        // A missing or unmappable user leaves the result as null
                        _loginResult.value = body.user?.toDomain()?.let { user ->
                            LoginUiState.LoginSuccess(
                                sessionToken = body.sessionToken!!,
                                user = user,
                                message = body.message,
                                expiresAt = body.expiresAt,
                                coordinate = body.user.getCoordinate()
                            )
                        }
                    } else {
                        // The blocked flag is read only when success is false. If the user is
                        // missing, the reply becomes a plain Error.
                        if (body.user?.isBlock == true) {
                            _loginResult.value =
                                LoginUiState.AccountBlocked(body.message)
                        } else {
                            _loginResult.value = LoginUiState.Error(
                                body.message ?: "خطای نامشخص از سرور"
                            )
                        }
                    }
                } else {
                    val errorBodyString = response.errorBody()?.string()
                    val serverMessage = extractMessageFromJson(errorBodyString)
                    // The marker is a substring match on the raw error text, not a parsed JSON
                    // field. A 409 without it becomes an ordinary Error.
                    if (response.code() == 409 &&
                        errorBodyString != null &&
                        errorBodyString.contains("confirm_logout_other_session")
                    ) {
                        _loginResult.value =
                            LoginUiState.ConfirmLogoutOtherSession(serverMessage)
                    } else {
                        // With no JSON message, the status code goes into the text. For example, a
                        // 500 with an HTML body yields the connection error text ending in (500).
                        _loginResult.value =
                            LoginUiState.Error(
                                serverMessage
                                    ?: "خطا در برقراری ارتباط (${response.code()})"
                            )
                    }
                }
            } catch (e: Exception) {
                // This also catches the NullPointerException from sessionToken!! when a successful
                // login has no token, so that case shows as a network error.
                _loginResult.value =
                    LoginUiState.Error("خطای شبکه: ${e.message}")
            }
        }
    }

    /**
     * Returns null for null or empty input, for text that isn't a JSON object, or when there is no
     * "message" key. For example, {"message":"x"} gives "x".
     */
    private fun extractMessageFromJson(json: String?): String? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has("message")) jsonObject.getString("message") else null
        } catch (e: Exception) {
            null
        }
    }
}
