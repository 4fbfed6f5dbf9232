/*
 * Reads a trip id from the saved navigation state and mirrors the repository's grouped item stream
 * for that trip into a read-only state flow. Each emission replaces the whole state, and single
 * items can also be fetched on demand.
 */
package com.ralrelia.app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrelia.app.repository.RalreliaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FinalListViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RalreliaRepository
) : ViewModel() {

    /**
     * If no "tripId" entry is present, this falls back to 0, and the list is then queried for id
     * 0.
     */
    private val tripId: Int = savedStateHandle.get<Int>("tripId") ?: 0

    private val _uiState = MutableStateFlow(FinalListUiState())
    val uiState: StateFlow<FinalListUiState> = _uiState.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.getFinalList(tripId).collect { itemsByCategory ->
                _uiState.value = FinalListUiState(itemsByCategory)
            }
        }
    }

    suspend fun getItemById(itemId: Int) = repository.getItemById(itemId)
}
