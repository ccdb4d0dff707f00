/*
 * Sealed result states for the register flow: loading, a success message, or an error message.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel

sealed class RegisterUiState {
    data object Loading : RegisterUiState()
    data class Success(val message: String) : RegisterUiState()
    data class Error(val errorMessage: String) : RegisterUiState()
}
