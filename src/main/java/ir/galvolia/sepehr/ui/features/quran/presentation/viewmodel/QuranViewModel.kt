/*
 * Loads a surah's ayahs from QuranRepository inside viewModelScope and exposes them as a read-only
 * StateFlow that starts as an empty list, so observers see nothing until the first load finishes.
 */
package ir.galvolia.sepehr.ui.features.quran.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.galvolia.sepehr.ui.features.quran.data.entity.QuranAyah
import ir.galvolia.sepehr.ui.features.quran.data.repository.QuranRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QuranViewModel(private val repository: QuranRepository) : ViewModel() {

    private val _ayahs = MutableStateFlow<List<QuranAyah>>(emptyList())
    val ayahs: StateFlow<List<QuranAyah>> = _ayahs.asStateFlow()

    fun loadAyahs(suraId: Int) {
        viewModelScope.launch {
            // Each call replaces the whole list, and overlapping calls each write when they
            // finish.
            _ayahs.value = repository.getAyahs(suraId)
        }
    }
}
