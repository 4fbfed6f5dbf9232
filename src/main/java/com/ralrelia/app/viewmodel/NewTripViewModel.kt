/*
 * Keeps the new-trip form in one StateFlow that the screen observes and edits through the update
 * methods. On creation it starts two coroutines that load climate and type tags from the
 * repository and keep those lists current. createTrip sends a snapshot of the form to the
 * repository, sets isCreating while the call runs and stores the returned id in createdTripId,
 * which resetCreatedTripId clears again.
 */
package com.ralrelia.app.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrelia.app.repository.RalreliaRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewTripViewModel(private val repository: RalreliaRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(NewTripUiState())
    val uiState: StateFlow<NewTripUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emission copies the current state, so tags from the other collector and any
            // form edits are kept.
            repository.getTagsByDimension("climate").collect { tags ->
                _uiState.value = _uiState.value.copy(climateTags = tags)
            }
        }
        viewModelScope.launch {
            repository.getTagsByDimension("type").collect { tags ->
                _uiState.value = _uiState.value.copy(typeTags = tags)
            }
        }
    }

    fun updateTripName(name: String) {
        _uiState.value = _uiState.value.copy(tripName = name)
    }

    fun updateDescription(description: String) {
        _uiState.value = _uiState.value.copy(description = description)
    }

    fun updateDays(days: Int) {
        // Values below one are raised to one, so updateDays(0) or updateDays(-3) stores 1.
        _uiState.value = _uiState.value.copy(days = maxOf(days, 1))
    }

    fun toggleTag(tagId: Int) {
        val current = _uiState.value.selectedTagIds
        val updated = if (tagId in current) current - tagId else current + tagId
        _uiState.value = _uiState.value.copy(selectedTagIds = updated)
    }

    fun createTrip() {
        val state = _uiState.value
        // A blank name such as "  " returns without any state change.
        if (state.tripName.isBlank()) return
        _uiState.value = state.copy(isCreating = true)
        viewModelScope.launch {
            try {
                val tripId = repository.createTrip(
                    name = state.tripName,
                    days = state.days,
                    description = state.description,
                    tagIds = state.selectedTagIds.toList()
                )
                // Copies the latest state rather than the snapshot, so edits made while the call
                // ran are kept.
                _uiState.value = _uiState.value.copy(
                    isCreating = false,
                    createdTripId = tripId
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isCreating = false
                )
                Log.e("NewTripViewModel", "Failed to create trip", e)
            }
        }
    }

    fun resetCreatedTripId() {
        _uiState.value = _uiState.value.copy(createdTripId = null)
    }
}
