/*
 * Builds ProfileViewModel instances that share the repository given to this factory. Any other
 * requested class fails with IllegalArgumentException.
 */
package ir.galvolia.sepehr.ui.features.profile.data.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.galvolia.sepehr.ui.features.profile.data.repository.ProfileRepository
import ir.galvolia.sepehr.ui.features.profile.presentation.viewmodel.ProfileViewModel

class ProfileViewModelFactory(private val repository: ProfileRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // ProfileViewModel or any supertype of it, such as ViewModel, gets a new ProfileViewModel,
        // so the unchecked cast holds.
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            return ProfileViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
