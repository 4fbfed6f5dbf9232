/*
 * Supplies NewTripViewModel instances, each built around the one repository, to the
 * ViewModelProvider.
 */
package com.ralrelia.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrelia.app.repository.RalreliaRepository

class NewTripViewModelFactory(
    private val repository: RalreliaRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts NewTripViewModel or a supertype of it; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(NewTripViewModel::class.java)) {
            return NewTripViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
