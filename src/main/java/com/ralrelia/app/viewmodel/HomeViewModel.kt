package com.ralrelia.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrelia.app.data.Trip
import com.ralrelia.app.repository.RalreliaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: RalreliaRepository) : ViewModel() {

    private val _tripSummaries = MutableStateFlow<List<TripSummary>>(emptyList())
    val tripSummaries: StateFlow<List<TripSummary>> = _tripSummaries.asStateFlow()

    init {
        // Load trips; progress is fetched separately per trip
        viewModelScope.launch {
            repository.getAllTrips().collect { trips ->
                val summaries = trips.map { trip ->
                    repository.getTripProgress(trip.id)
                    // Progress starts unknown and is filled in by the observers below
                    TripSummary(trip, null)
                }
                // Each new trips list resets every progress to null until the progress observers
                // emit again.
                _tripSummaries.value = summaries
            }
        }
        // Separately observe each trip's progress and update list
        viewModelScope.launch {
            repository.getAllTrips().collect { trips ->
                trips.forEach { trip ->
                    launch {
                        repository.getTripProgress(trip.id).collect { progress ->
                            _tripSummaries.value = _tripSummaries.value.map {
                                if (it.trip.id == trip.id) it.copy(progressPercent = progress)
                                else it
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The list is not edited here; it refreshes through the getAllTrips flow.
     */
    fun deleteTrip(trip: Trip) {
        viewModelScope.launch {
            repository.deleteTrip(trip)
        }
    }
}
