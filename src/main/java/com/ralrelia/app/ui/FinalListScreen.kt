/*
 * Shows the final list held in FinalListViewModel's uiState: a heading, then each category with
 * its lines under it, then a button that calls onExit. Line names come from tripItemName, with ' ×
 * n' added when a line has a quantity.
 */
package com.ralrelia.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrelia.app.viewmodel.FinalListViewModel

@Composable
fun FinalListScreen(
    viewModel: FinalListViewModel,
    onExit: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("القائمة النهائية", style = MaterialTheme.typography.headlineSmall)
        LazyColumn(Modifier.weight(1f)) {
            // Sorting by orderIndex fixes the category order, whatever order the map iterates in.
            for ((category, tripItems) in state.itemsByCategory.entries.sortedBy { it.key.orderIndex }) {
                // String keys for headers and Int trip-item ids for lines never collide.
                item(key = "category-${category.id}") {
                    Text(category.name, style = MaterialTheme.typography.titleLarge)
                }
                items(tripItems, key = { it.id }) {
                    // e.g. quantity 7 shows as 'name × 7'; a null quantity adds nothing.
                    Text(tripItemName(it, viewModel::getItemById) + (it.quantity?.let { quantity -> " × $quantity" } ?: ""))
                }
            }
        }
        Button(onClick = onExit) { Text("خروج") }
    }
}
