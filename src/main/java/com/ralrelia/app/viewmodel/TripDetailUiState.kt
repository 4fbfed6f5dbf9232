/*
 * Holds trip items grouped per category, plus the list of categories.
 */
package com.ralrelia.app.viewmodel

import com.ralrelia.app.data.Category
import com.ralrelia.app.data.TripItem

data class TripDetailUiState(
    val itemsByCategory: Map<Category, List<TripItem>> = emptyMap(),
    val categories: List<Category> = emptyList()
)
