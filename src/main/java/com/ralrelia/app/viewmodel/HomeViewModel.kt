/*
 * Builds the home screen's list of trips with progress percentages, using two coroutines that each
 * observe the repository's trips stream. The first maps every trips emission to summaries, using
 * the last progress values cached in a shared map. The second starts one progress observer per
 * trip; each observer writes that cache and patches the matching summary in the published flow.
 * Deleting a trip is launched on the ViewModel scope without waiting for a result.
 */
package com.ralrelia.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrelia.app.data.Trip
import com.ralrelia.app.repository.RalreliaRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: RalreliaRepository) : ViewModel() {

    private val _tripSummaries = MutableStateFlow<List<TripSummary>>(emptyList())
    val tripSummaries: StateFlow<List<TripSummary>> = _tripSummaries.asStateFlow()
    /**
     * Keyed by trip id and shared by both coroutines; entries are never removed here.
     */
    private val progressByTrip = mutableMapOf<Int, Double>()

    init {
        // Load trips; progress is fetched separately per trip
        viewModelScope.launch {
            repository.getAllTrips().collect { trips ->
                val summaries = trips.map { trip ->
                    repository.getTripProgress(trip.id)
                    // Progress is the last one the observers below saw, unknown until they emit
                    TripSummary(trip, progressByTrip[trip.id])
                }
                _tripSummaries.value = summaries
            }
        }
        // Separately observe each trip's progress and update list
        viewModelScope.launch {
            // A new trips list cancels the observers of the one before
            repository.getAllTrips().collectLatest { trips ->
                coroutineScope {
                    trips.forEach { trip ->
                        launch {
                            repository.getTripProgress(trip.id).collect { progress ->
                                progressByTrip[trip.id] = progress
                                // Rebuilds the list so the state flow emits a new value; if this
                                // trip is not yet published, nothing matches and only the cache
                                // keeps the progress.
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
    }

    fun deleteTrip(trip: Trip) {
        viewModelScope.launch {
            repository.deleteTrip(trip)
        }
    }
}
