/*
 * Supplies a shared OtpRepository to each new OtpViewModel, and fails for any other requested
 * class.
 */
package ir.galvolia.sepehr.ui.features.auth.data.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.galvolia.sepehr.ui.features.auth.data.repository.OtpRepository
import ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel.OtpViewModel

class OtpViewModelFactory(private val repository: OtpRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of OtpViewModel, so the cast below is
        // unchecked; any unrelated class reaches the exception instead.
        if (modelClass.isAssignableFrom(OtpViewModel::class.java)) {
            return OtpViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
