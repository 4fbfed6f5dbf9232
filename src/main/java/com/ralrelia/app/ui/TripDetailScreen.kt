/*
 * Edits one trip's list: a top row with back and final-list buttons, then every category with an
 * inline field for adding a custom item and the trip's lines under it. Each line row shows its
 * name, status label and quantity, offers buttons that call TripDetailViewModel with the trip-item
 * id, and keeps an unsaved note locally until it is saved. tripItemName, also used by the final
 * list, turns a line into its display name.
 */
package com.ralrelia.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrelia.app.data.Item
import com.ralrelia.app.data.TripItem
import com.ralrelia.app.viewmodel.TripDetailViewModel

@Composable
fun TripDetailScreen(
    viewModel: TripDetailViewModel,
    onNavigateToFinalList: (Int) -> Unit,
    onBack: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text("رجوع") }
            // Passes viewModel.tripId rather than anything from uiState, so the button does not
            // wait on the list loading.
            Button(onClick = { onNavigateToFinalList(viewModel.tripId) }) { Text("القائمة النهائية") }
        }
        LazyColumn(Modifier.weight(1f)) {
            // Every category shows, with or without items, so a custom item can be added to it.
            for (category in state.categories) {
                item(key = "category-${category.id}") {
                    CategoryHeader(category.name) { viewModel.addCustomItem(category.id, it) }
                }
                // orEmpty turns a category missing from itemsByCategory into an empty list,
                // leaving only its header.
                items(state.itemsByCategory[category].orEmpty(), key = { it.id }) {
                    TripItemRow(it, viewModel)
                }
            }
        }
    }
}

@Composable
private fun CategoryHeader(name: String, onAdd: (String) -> Unit) {
    // rememberSaveable keeps a half-typed name across configuration changes, with one field state
    // per header.
    var customName by rememberSaveable { mutableStateOf("") }
    Column(Modifier.padding(8.dp)) {
        Text(name, style = MaterialTheme.typography.titleLarge)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(customName, { customName = it }, Modifier.weight(1f), label = { Text("غرض جديد") })
            // Trims before adding and is disabled on blank input, so a whitespace-only name never
            // reaches addCustomItem; e.g. '  book ' adds 'book' and then the field empties.
            TextButton(onClick = { onAdd(customName.trim()); customName = "" }, enabled = customName.isNotBlank()) {
                Text("إضافة")
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TripItemRow(tripItem: TripItem, viewModel: TripDetailViewModel) {
    // Keyed on tripItem.id, so each row keeps its own draft, starting from the stored note or
    // empty; a later change to tripItem.note does not replace the draft.
    var note by rememberSaveable(tripItem.id) { mutableStateOf(tripItem.note ?: "") }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        // Any status other than checked or unchecked, undecided included, shows the third label.
        val status = when (tripItem.status) {
            "checked" -> "مختار"
            "unchecked" -> "مستبعد"
            else -> "لم يحدد"
        }
        // A null quantity shows as '-'.
        Text("${tripItemName(tripItem, viewModel::getItemById)} • $status • الكمية: ${tripItem.quantity ?: "-"}")
        FlowRow {
            // The status buttons call toggle methods rather than setting a status, so what a
            // second press does is left to the view model.
            TextButton(onClick = { viewModel.toggleChecked(tripItem.id) }) { Text("اختيار") }
            TextButton(onClick = { viewModel.toggleUnchecked(tripItem.id) }) { Text("استبعاد") }
            // Quantity changes go out as deltas of +1 or -1; the floor at zero that the repository
            // test expects is applied past this screen.
            TextButton(onClick = { viewModel.updateQuantity(tripItem.id, 1) }) { Text("+1") }
            TextButton(onClick = { viewModel.updateQuantity(tripItem.id, -1) }) { Text("-1") }
            TextButton(onClick = { viewModel.deleteItem(tripItem.id) }) { Text("حذف") }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(note, { note = it }, Modifier.weight(1f), label = { Text("ملاحظة") })
            // A blank note clears it.
            TextButton(onClick = { viewModel.updateNote(tripItem.id, note.ifBlank { null }) }) { Text("حفظ") }
        }
    }
}

/** A custom item's customName, else the name of its Item, looked up once per itemId. */
@Composable
internal fun tripItemName(tripItem: TripItem, getItemById: suspend (Int) -> Item?): String =
    produceState(tripItem.customName ?: "", tripItem.itemId) {
        // A seeded line shows an empty name until the suspend lookup returns, and stays empty if
        // no Item has that id; a custom line keeps customName because its itemId is null.
        tripItem.itemId?.let { value = getItemById(it)?.name ?: "" }
    }.value
