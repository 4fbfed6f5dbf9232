/*
 * Drives a trip detail screen by reading the trip id from saved state, exposing trip items grouped
 * by category, and passing user edits to the repository. Init fills the state twice: once from a
 * one-shot load, then from a combined flow that re-emits when categories or this trip's items
 * change. Both write the same StateFlow, and the edit methods never touch it, so their effect
 * reaches the screen only through that flow.
 */
package com.ralrelia.app.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrelia.app.repository.RalreliaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TripDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RalreliaRepository
) : ViewModel() {

    /**
     * A missing key falls back to 0, and every repository query then uses trip id 0.
     */
    val tripId: Int = savedStateHandle.get("tripId") ?: 0

    private val _uiState = MutableStateFlow(TripDetailUiState())
    val uiState: StateFlow<TripDetailUiState> = _uiState.asStateFlow()

    init {
        Log.d("RALRELIA_DIAG", "TripDetailViewModel created with tripId=$tripId")
        
        // 1. Immediate load from non-flow calls
        viewModelScope.launch {
            try {
                Log.d("RALRELIA_DIAG", "Initial sync load for tripId=$tripId")
                val categories = repository.getAllCategoriesSync()
                val tripItems = repository.getTripItemsByTripSync(tripId)
                
                Log.d("RALRELIA_DIAG", "Initial sync: Categories=${categories.size}, TripItems=${tripItems.size}")
                
                // Pairs each item with the first category whose id matches and drops unmatched
                // items, then groups by category in order of first appearance. For example, items
                // with categoryId 1, 2, 1, 9 and categories 1 and 2 give {1: [first, third], 2:
                // [second]}. Categories with no items are not keys but stay in the full list.
                val grouped = tripItems
                    .mapNotNull { item ->
                        categories.find { it.id == item.categoryId }?.let { category ->
                            category to item
                        }
                    }
                    .groupBy({ it.first }, { it.second })
                
                _uiState.value = TripDetailUiState(grouped.toMap(), categories)
            } catch (e: Exception) {
                // A failure is only logged, so the state keeps its default until the flow emits.
                Log.e("RALRELIA_DIAG", "Initial sync failed", e)
            }
        }

        // 2. Continuous updates from flows
        viewModelScope.launch {
            // The first state comes only after both flows have emitted, and a new one follows each
            // later value from either; flowOn moves only the trip items flow to IO.
            combine(
                repository.getAllCategories(),
                repository.getTripItemsByTrip(tripId).flowOn(Dispatchers.IO)
            ) { categories, tripItems ->
                Log.d("RALRELIA_DIAG", "Flow emission: Categories=${categories.size}, TripItems=${tripItems.size}")
                
                val grouped = tripItems
                    .mapNotNull { item ->
                        categories.find { it.id == item.categoryId }?.let { category ->
                            category to item
                        }
                    }
                    .groupBy({ it.first }, { it.second })
                
                TripDetailUiState(grouped.toMap(), categories)
            }
            .collect { newState ->
                _uiState.value = newState
            }
        }
    }

    /**
     * Writes a fixed status instead of flipping the current one.
     */
    fun toggleChecked(tripItemId: Int) {
        viewModelScope.launch {
            repository.updateTripItemStatus(tripItemId, "checked")
        }
    }

    fun toggleUnchecked(tripItemId: Int) {
        viewModelScope.launch {
            repository.updateTripItemStatus(tripItemId, "unchecked")
        }
    }

    fun updateQuantity(tripItemId: Int, delta: Int) {
        viewModelScope.launch {
            repository.updateTripItemQuantity(tripItemId, delta)
        }
    }

    fun updateNote(tripItemId: Int, note: String?) {
        viewModelScope.launch {
            repository.updateTripItemNote(tripItemId, note)
        }
    }

    fun addCustomItem(categoryId: Int, customName: String) {
        viewModelScope.launch {
            repository.addCustomItem(tripId, categoryId, customName)
        }
    }

    fun deleteItem(tripItemId: Int) {
        viewModelScope.launch {
            repository.deleteTripItem(tripItemId)
        }
    }

    /**
     * Returns the repository result directly without changing uiState, so it must be called from a
     * coroutine.
     */
    suspend fun getItemById(itemId: Int) = repository.getItemById(itemId)
}
