/*
 * Runs profile updates and logout through the repository in viewModelScope. It publishes outcomes
 * to profileResult, and isLoading drives a progress indicator. Each method sets isLoading before
 * launching and clears it in finally, so it resets on success, failure or exception.
 */
package ir.galvolia.sepehr.ui.features.profile.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.dto.toDomain
import ir.galvolia.sepehr.core.utils.extractMessageFromJson
import ir.galvolia.sepehr.ui.features.profile.data.repository.ProfileRepository
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val repository: ProfileRepository
) : ViewModel() {

    /**
     * Starts as Idle so observers get a value at once. Logout never posts Loading and moves
     * straight to LogoutSuccess.
     */
    val profileResult = MutableLiveData<ProfileUiState>(ProfileUiState.Idle)

    val isLoading = MutableLiveData(false)

    fun updateProfile(name: String, lastname: String, avatar: String) {
        isLoading.value = true
        profileResult.value = ProfileUiState.Loading
        val prefs = AppPreferences(App.context)
        
        viewModelScope.launch {
            try {
                val response = repository.updateProfile(name, lastname, avatar)
                // The body is checked as well because a successful response may still have a null
                // body, and the !! below depends on this check.
                if (response.isSuccessful && response.body() != null) {
                    val domainUser = response.body()!!.data.toDomain()
                    // The user is stored before Success is posted, so observers that read
                    // preferences then see the new data.
                    prefs.userData = domainUser
                    profileResult.value = ProfileUiState.Success(domainUser, "اطلاعات با موفقیت بروزرسانی شد")
                } else {
                    // Uses the server's message when one can be extracted from the error body, and
                    // otherwise a generic text.
                    val errorMsg = response.errorBody()?.string().extractMessageFromJson() ?: "خطا در بروزرسانی اطلاعات"
                    profileResult.value = ProfileUiState.Error(errorMsg)
                }
            } catch (e: Exception) {
                // Any thrown exception, including network failures, becomes Error with its message
                // appended.
                profileResult.value = ProfileUiState.Error("خطای شبکه: ${e.message}")
            } finally {
                isLoading.value = false
            }
        }
    }

    fun logout() {
        isLoading.value = true
        viewModelScope.launch {
            try {
                repository.logout()
                profileResult.value = ProfileUiState.LogoutSuccess
            } catch (e: Exception) {
                // A failed request still counts as a completed logout
                profileResult.value = ProfileUiState.LogoutSuccess
            } finally {
                isLoading.value = false
            }
        }
    }
}
