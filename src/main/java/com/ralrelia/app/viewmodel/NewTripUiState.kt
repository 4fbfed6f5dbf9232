/*
 * Immutable snapshot of the new-trip form: entered fields, chosen tag ids, tag lists on offer and
 * creation progress.
 */
package com.ralrelia.app.viewmodel

import com.ralrelia.app.data.Tag

data class NewTripUiState(
    val tripName: String = "",
    val description: String = "",
    val days: Int = 1,
    val selectedTagIds: Set<Int> = emptySet(),
    val climateTags: List<Tag> = emptyList(),
    val typeTags: List<Tag> = emptyList(),
    val isCreating: Boolean = false,
    val createdTripId: Int? = null
)
