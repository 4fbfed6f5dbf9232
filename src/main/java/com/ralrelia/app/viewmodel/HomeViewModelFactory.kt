/*
 * Gives the lifecycle ViewModel provider HomeViewModel instances built around the given
 * repository, and throws for any other requested class.
 */
package com.ralrelia.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrelia.app.repository.RalreliaRepository

class HomeViewModelFactory(private val repository: RalreliaRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts supertypes of HomeViewModel, for example ViewModel itself.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
