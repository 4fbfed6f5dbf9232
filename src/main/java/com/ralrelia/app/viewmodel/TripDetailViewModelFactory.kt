/*
 * ViewModelProvider factory that builds TripDetailViewModel from the held SavedStateHandle and
 * repository; a request for any class other than TripDetailViewModel or a supertype of it throws
 * IllegalArgumentException.
 */
package com.ralrelia.app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrelia.app.repository.RalreliaRepository

class TripDetailViewModelFactory(
    private val repository: RalreliaRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TripDetailViewModel::class.java)) {
            // The unchecked cast holds because the isAssignableFrom test above passed.
            return TripDetailViewModel(savedStateHandle, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
