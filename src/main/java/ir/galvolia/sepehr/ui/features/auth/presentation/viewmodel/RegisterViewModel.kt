/*
 * Sends a registration request through the repository on the view-model scope and publishes the
 * outcome to observers as Event-wrapped UI states. Each call posts Loading first, then exactly one
 * Success or Error. Success needs both an HTTP success and a body success flag of true. Otherwise
 * the message comes from the error body JSON, then the body message, then fixed text. A thrown
 * exception becomes an error that carries its message.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.galvolia.sepehr.core.network.dto.SimpleResponse
import ir.galvolia.sepehr.core.utils.Event
import ir.galvolia.sepehr.core.utils.extractMessageFromJson
import ir.galvolia.sepehr.ui.features.auth.data.repository.RegisterRepository
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val registerRepository: RegisterRepository
) : ViewModel() {

    /**
     * Only this view model writes the mutable backing field; the UI observes the read-only view
     * below.
     */
    private val _registrationResult = MutableLiveData<Event<RegisterUiState>>()
    val registrationResult: LiveData<Event<RegisterUiState>> = _registrationResult

    fun registerAndSendOtp(mobile: String, pass: String, passConfirm: String) {
        // Loading is set before the coroutine starts, so observers always see it before the
        // result.
        _registrationResult.value = Event(RegisterUiState.Loading)

        viewModelScope.launch {
            try {
                val response = registerRepository.register(mobile, pass, passConfirm)

                // A 2xx response with a null body or success false still goes to the error branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    val successMessage = response.body()?.message ?: "کد تایید ارسال شد"
                    _registrationResult.value = Event(RegisterUiState.Success(successMessage))
                } else {
                    // پردازش خطای سفارشی
                    val customErrorMessage = response.errorBody()?.string().extractMessageFromJson()

                    // استفاده از پیام خطای سفارشی یا پیام پیش‌فرض
                    val errorMessage = customErrorMessage
                        ?: response.body()?.message // ممکن است پیام در body هم باشد
                        ?: "خطا در ثبت‌نام"

                    // For example, if the error body yields no message and the body has none
                    // either, the fixed fallback text is shown.
                    _registrationResult.value = Event(RegisterUiState.Error(errorMessage))
                }
            } catch (e: Exception) {
                // خطای شبکه سطح پایین
                _registrationResult.value = Event(RegisterUiState.Error("خطای شبکه: ${e.message}"))
            }
        }
    }
}
