/*
 * Immutable screen state holding trip items grouped by category, empty by default.
 */
package com.ralrelia.app.viewmodel

import com.ralrelia.app.data.Category
import com.ralrelia.app.data.TripItem

data class FinalListUiState(
    val itemsByCategory: Map<Category, List<TripItem>> = emptyMap()
)
