/*
 * Builds a MafatihViewModel around the given repository when ViewModelProvider asks for one. Any
 * other class is refused with IllegalArgumentException.
 */
package ir.galvolia.sepehr.ui.features.mafatih.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ir.galvolia.sepehr.ui.features.mafatih.data.repository.MafatihRepository

class MafatihViewModelFactory(private val repository: MafatihRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also matches supertypes of MafatihViewModel, so the cast below holds for those
        // requests.
        if (modelClass.isAssignableFrom(MafatihViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MafatihViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
