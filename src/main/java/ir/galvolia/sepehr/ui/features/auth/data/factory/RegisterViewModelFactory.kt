package ir.galvolia.sepehr.ui.features.auth.data.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.galvolia.sepehr.ui.features.auth.data.repository.RegisterRepository
import ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel.RegisterViewModel

class RegisterViewModelFactory(private val repository: RegisterRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RegisterViewModel::class.java)) {
            return RegisterViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
