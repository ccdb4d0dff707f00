/*
 * Sealed, so an exhaustive when handles loading, success with session data, blocked, error and the
 * other-session logout confirmation.
 */
package ir.galvolia.sepehr.ui.features.auth.data.model

import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.models.UserLocal

sealed class LoginUiState {

    data object Loading : LoginUiState()

    /**
     * Only token and user are required; message, expiry and coordinate can each be null.
     */
    data class LoginSuccess(
        val sessionToken: String,
        val user: UserLocal,
        val message: String?,
        val expiresAt: Long?,
        val coordinate: Coordinate? // آبجکت حاوی مختصات
    ) : LoginUiState()

    data class AccountBlocked(
        val message: String?
    ) : LoginUiState()

    data class Error(
        val errorMessage: String
    ) : LoginUiState()

    data class ConfirmLogoutOtherSession(
        val message: String?
    ) : LoginUiState()
}
