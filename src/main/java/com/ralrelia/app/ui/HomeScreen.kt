/*
 * Lists trips from HomeViewModel.tripSummaries, each with its name, day count and, once known, a
 * rounded progress percent, plus a delete button. Tapping a row passes the trip id to onTripClick;
 * the button above the list calls onCreateTrip.
 */
package com.ralrelia.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrelia.app.viewmodel.HomeViewModel
import kotlin.math.roundToInt

@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onCreateTrip: () -> Unit,
    onTripClick: (Int) -> Unit
) {
    // collectAsState recomposes the list whenever the summaries change, such as after a delete.
    val tripSummaries by viewModel.tripSummaries.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("رحلاتي", style = MaterialTheme.typography.headlineSmall)
        Button(onClick = onCreateTrip) { Text("رحلة جديدة") }
        LazyColumn(Modifier.weight(1f)) {
            // Keying rows by trip id keeps each row tied to its trip as trips are added or
            // removed.
            items(tripSummaries, key = { it.trip.id }) { summary ->
                // Progress shows once the trip's progress flow has emitted.
                val progress = summary.progressPercent?.let { " • ${it.roundToInt()}%" } ?: ""
                // roundToInt rounds to the nearest whole number, e.g. 66.6 on a 3-day trip shows
                // as '3 يوم • 67%'; the delete button calls the view model directly, with no
                // confirmation step.
                ListItem(
                    headlineContent = { Text(summary.trip.name) },
                    supportingContent = { Text("${summary.trip.days} يوم$progress") },
                    trailingContent = {
                        TextButton(onClick = { viewModel.deleteTrip(summary.trip) }) { Text("حذف الرحلة") }
                    },
                    modifier = Modifier.clickable { onTripClick(summary.trip.id) }
                )
            }
        }
    }
}
