package ir.galvolia.sepehr.ui.features.announcement.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ir.galvolia.sepehr.core.database.entity.AnnouncementEntity
import ir.galvolia.sepehr.ui.features.announcement.data.repository.AnnouncementRepository
import kotlinx.coroutines.launch

class AnnouncementViewModel(private val repository: AnnouncementRepository) : ViewModel() {

    val announcements: LiveData<List<AnnouncementEntity>> = repository.announcements.asLiveData()

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    /** Nothing else asks for the first fetch, so it starts here. */
    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            repository.refreshAnnouncements()
            _isRefreshing.value = false
        }
    }

    fun deleteAnnouncement(id: Int) {
        viewModelScope.launch { repository.deleteAnnouncement(id) }
    }
}
