/*
 * Holds two separate lists for observers to collect, menu entries and content, and both start
 * empty. Each load function launches a coroutine in viewModelScope that asks the repository and
 * replaces the matching list as a whole. These coroutines are cancelled when the ViewModel is
 * cleared.
 */
package ir.galvolia.sepehr.ui.features.mafatih.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihContent
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihMenu
import ir.galvolia.sepehr.ui.features.mafatih.data.repository.MafatihRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MafatihViewModel(private val repository: MafatihRepository) : ViewModel() {

    /**
     * The flow stays private and mutable, while only its read-only view is exposed.
     */
    private val _items = MutableStateFlow<List<MafatihMenu>>(emptyList())
    val items: StateFlow<List<MafatihMenu>> = _items.asStateFlow()

    private val _content = MutableStateFlow<List<MafatihContent>>(emptyList())
    val content: StateFlow<List<MafatihContent>> = _content.asStateFlow()

    /**
     * Repeated calls each launch their own coroutine, so the load that finishes last sets the
     * list.
     */
    fun loadCategories(parentId: Int) {
        viewModelScope.launch {
            _items.value = repository.getCategories(parentId)
        }
    }

    fun loadContent(menuId: Int) {
        viewModelScope.launch {
            _content.value = repository.getContent(menuId)
        }
    }
}
