/*
 * Sealed states that mirror the login states, but add Idle and have no other-session confirmation.
 */
package ir.galvolia.sepehr.ui.features.auth.data.model

import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.models.UserLocal

// State management for the UI to react to
sealed class OtpUiState {
    data object Idle : OtpUiState()
    data object Loading : OtpUiState()
    data class Success(
        val sessionToken: String,
        val user: UserLocal,
        val message: String?,
        val expiresAt: Long?,
        val coordinate: Coordinate?  // آبجکت حاوی مختصات
    ) : OtpUiState()

    data class AccountBlocked(val message: String?) : OtpUiState()

    /**
     * Unlike Success and AccountBlocked, Error requires a non-null message.
     */
    data class Error(val errorMessage: String) : OtpUiState()
}
