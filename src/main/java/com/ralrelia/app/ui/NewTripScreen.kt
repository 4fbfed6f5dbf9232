/*
 * Form for a new trip whose fields, day counter and tag chips all read NewTripViewModel's uiState
 * and report changes back to it. Pressing create calls createTrip; once the state carries a
 * createdTripId, the effect passes it to onTripCreated and then resets it.
 */
package com.ralrelia.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrelia.app.data.Tag
import com.ralrelia.app.viewmodel.NewTripViewModel

@Composable
fun NewTripScreen(
    viewModel: NewTripViewModel,
    onTripCreated: (Int) -> Unit,
    onBack: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on createdTripId, so it runs again when an id appears; resetting after the callback
    // returns the key to null, so a later run does not navigate to the same trip again.
    LaunchedEffect(state.createdTripId) {
        state.createdTripId?.let {
            onTripCreated(it)
            viewModel.resetCreatedTripId()
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
        TextButton(onClick = onBack) { Text("رجوع") }
        OutlinedTextField(state.tripName, viewModel::updateTripName, label = { Text("اسم الرحلة") })
        OutlinedTextField(state.description, viewModel::updateDescription, label = { Text("الوصف") })
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both buttons pass days ± 1; any limit on the count is left to updateDays.
            TextButton(onClick = { viewModel.updateDays(state.days - 1) }) { Text("-") }
            Text("${state.days} يوم")
            TextButton(onClick = { viewModel.updateDays(state.days + 1) }) { Text("+") }
        }
        // Both chip groups read and toggle the one selectedTagIds set, so climate and type choices
        // are kept together.
        TagChips("المناخ", state.climateTags, state.selectedTagIds, viewModel::toggleTag)
        TagChips("نوع الرحلة", state.typeTags, state.selectedTagIds, viewModel::toggleTag)
        Button(onClick = viewModel::createTrip, enabled = !state.isCreating) { Text("إنشاء الرحلة") }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TagChips(title: String, tags: List<Tag>, selectedTagIds: Set<Int>, onToggle: (Int) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    FlowRow {
        for (tag in tags) {
            FilterChip(tag.id in selectedTagIds, { onToggle(tag.id) }, { Text(tag.name) })
        }
    }
}
