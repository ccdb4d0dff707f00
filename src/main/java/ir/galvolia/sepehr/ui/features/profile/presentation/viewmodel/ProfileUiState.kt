/*
 * These are the states the profile screen observes. Success carries the saved user and an optional
 * message, Error carries only text to display, and LogoutSuccess marks a finished logout.
 */
package ir.galvolia.sepehr.ui.features.profile.presentation.viewmodel

import ir.galvolia.sepehr.core.models.UserLocal

sealed class ProfileUiState {
    object Idle : ProfileUiState()
    object Loading : ProfileUiState()
    data class Success(val user: UserLocal, val message: String?) : ProfileUiState()
    data class Error(val message: String) : ProfileUiState()
    object LogoutSuccess : ProfileUiState()
}
