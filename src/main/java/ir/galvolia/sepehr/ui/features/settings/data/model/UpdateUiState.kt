/*
 * Holds the states of the update flow: checking for a new version, whether one is available, an
 * error, download progress as a percent, and a finished download.
 */
package ir.galvolia.sepehr.ui.features.settings.data.model

import ir.galvolia.sepehr.core.network.dto.AppVersionData

sealed class UpdateUiState {
    object Idle : UpdateUiState()
    object Loading : UpdateUiState()
    data class UpdateAvailable(val data: AppVersionData) : UpdateUiState()
    object NoUpdate : UpdateUiState()
    data class Error(val message: String) : UpdateUiState()
    data class Downloading(val progress: Int) : UpdateUiState()
    object DownloadCompleted : UpdateUiState()
}
