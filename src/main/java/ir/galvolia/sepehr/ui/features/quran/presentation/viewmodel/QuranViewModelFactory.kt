/*
 * Builds QuranViewModel with the given QuranRepository for ViewModelProvider, and throws
 * IllegalArgumentException for any other requested class.
 */
package ir.galvolia.sepehr.ui.features.quran.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ir.galvolia.sepehr.ui.features.quran.data.repository.QuranRepository

class QuranViewModelFactory(
    private val repository: QuranRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of QuranViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(QuranViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return QuranViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
