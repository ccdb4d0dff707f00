package ir.galvolia.sepehr.ui.features.settings.data.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.galvolia.sepehr.ui.features.settings.data.repository.SettingsRepository
import ir.galvolia.sepehr.ui.features.settings.presentation.viewmodel.SettingsViewModel

class SettingsViewModelFactory(
    private val application: Application,
    private val repository: SettingsRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            return SettingsViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
