package com.ralrelia.app.repository

import android.util.Log
import com.ralrelia.app.data.AppDatabase
import com.ralrelia.app.data.Category
import com.ralrelia.app.data.Item
import com.ralrelia.app.data.Tag
import com.ralrelia.app.data.Trip
import com.ralrelia.app.data.TripItem
import com.ralrelia.app.data.TripTagCrossRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RalreliaRepository(private val database: AppDatabase) {

    private val tripDao = database.tripDao()
    private val tagDao = database.tagDao()
    private val tripTagDao = database.tripTagDao()
    private val categoryDao = database.categoryDao()
    private val itemDao = database.itemDao()
    private val itemTagDao = database.itemTagDao()
    private val tripItemDao = database.tripItemDao()

    /**
     * End-to-end orchestration for creating a new trip.
     * 1. Insert the trip → get ID
     * 2. Insert trip_tags junction entries
     * 3. Generate trip_items from all items
     * 4. Calculate quantity for quantifiable items based on duration
     */
    suspend fun createTrip(
        name: String,
        days: Int,
        description: String = "",
        tagIds: List<Int>
    ): Int {
        // The generated row ID is needed first, because the cross-refs and trip items below all
        // point at it. It is narrowed from Long to Int.
        val tripId = tripDao.insertTrip(
            Trip(name = name, days = days, description = description)
        ).toInt()

        // One cross-ref row is written per tag ID, so an empty list writes none.
        tripTagDao.insertTripTagCrossRefs(
            tagIds.map { tagId -> TripTagCrossRef(tripId = tripId, tagId = tagId) }
        )

        val allItems = itemDao.getAllItems()
        Log.d("RALRELIA_DIAG", "TripItems before copy = ${allItems.size}")

        // Every item is copied into the trip, with no filtering by the selected tags. Each copy
        // starts as "undecided" and keeps its item's category.
        val tripItemsToInsert = allItems.map { item ->
            TripItem(
                tripId = tripId,
                itemId = item.id,
                categoryId = item.categoryId,
                status = "undecided",
                quantity = calculateQuantity(item, days)
            )
        }
        for (tripItem in tripItemsToInsert) {
            tripItemDao.insertTripItem(tripItem)
        }

        Log.d("RALRELIA_DIAG", "Inserted TripItems = ${tripItemsToInsert.size}")

        return tripId
    }

    private fun calculateQuantity(item: Item, days: Int): Int? = when {
        // Items that are not quantifiable or have no formula get a null quantity. Any formula
        // string not matched below also gives null.
        !item.isQuantifiable || item.quantityFormula == null -> null
        item.quantityFormula == "days" -> days
        item.quantityFormula == "days+1" -> days + 1
        // Rounds up and never drops below 1. For example, 7 days gives ceil(7 / 3.0) = 3, and 0
        // days gives 1.
        item.quantityFormula == "days/3" -> maxOf(kotlin.math.ceil(days.toDouble() / 3.0).toInt(), 1)
        else -> null
    }

    /**
     * Update the status of a trip item.
     */
    suspend fun updateTripItemStatus(tripItemId: Int, status: String) {
        // An unknown ID silently does nothing.
        val tripItem = tripItemDao.getTripItemById(tripItemId) ?: return
        tripItemDao.updateTripItem(tripItem.copy(status = status))
    }

    /**
     * Update the quantity of a trip item by a delta amount (e.g. +1 or -1).
     * Ensures quantity never drops below 0.
     */
    suspend fun updateTripItemQuantity(tripItemId: Int, delta: Int) {
        val tripItem = tripItemDao.getTripItemById(tripItemId) ?: return
        // A null quantity counts as 0. For example, null with +1 gives 1, and 0 with -1 stays at
        // 0.
        val newQuantity = maxOf((tripItem.quantity ?: 0) + delta, 0)
        tripItemDao.updateTripItem(tripItem.copy(quantity = newQuantity))
    }

    /**
     * Update the note of a trip item.
     */
    suspend fun updateTripItemNote(tripItemId: Int, note: String?) {
        val tripItem = tripItemDao.getTripItemById(tripItemId) ?: return
        tripItemDao.updateTripItem(tripItem.copy(note = note))
    }

    /**
     * Insert a custom item (not linked to an item) into a trip.
     */
    suspend fun addCustomItem(tripId: Int, categoryId: Int, customName: String) {
        // A null itemId marks an entry as custom, so its name comes from customName.
        tripItemDao.insertTripItem(
            TripItem(
                tripId = tripId,
                itemId = null,
                categoryId = categoryId,
                customName = customName,
                status = "undecided"
            )
        )
    }

    /**
     * Delete a trip item by its ID.
     */
    suspend fun deleteTripItem(tripItemId: Int) {
        val tripItem = tripItemDao.getTripItemById(tripItemId) ?: return
        tripItemDao.deleteTripItem(tripItem)
    }

    /**
     * Observe progress for a trip.
     */
    fun getTripProgress(tripId: Int): Flow<Double> =
        tripItemDao.getTripProgress(tripId)

    /**
     * Final grouped result for the Summary Page.
     * Returns only CHECKED items, grouped by their category.
     * Items whose category cannot be found are left out.
     */
    fun getFinalList(tripId: Int): Flow<Map<Category, List<TripItem>>> =
        tripItemDao.getTripItemsByTrip(tripId).map { items: List<TripItem> ->
            val checkedItems = items.filter { it.status == "checked" }
            val categories = mutableMapOf<Category, MutableList<TripItem>>()
            for (item in checkedItems) {
                val category = categoryDao.getCategoryById(item.categoryId)
                if (category != null) {
                    // Items are grouped under Category keys by equality, so equal categories share
                    // one list.
                    categories.getOrPut(category) { mutableListOf() }.add(item)
                }
            }
            // The result is a read-only copy, so callers cannot change the mutable lists built
            // here.
            categories.toMap()
        }

    // Trip operations
    fun getAllTrips(): Flow<List<Trip>> = tripDao.getAllTrips()
    suspend fun deleteTrip(trip: Trip) {
        tripDao.deleteTrip(trip)
    }

    // Tag operations
    fun getAllTags(): Flow<List<Tag>> = tagDao.getAllTags()
    fun getTagsByDimension(dimension: String): Flow<List<Tag>> = tagDao.getTagsByDimension(dimension)

    // Category operations
    fun getAllCategories(): Flow<List<Category>> = categoryDao.getAllCategories()
    suspend fun getAllCategoriesSync(): List<Category> = categoryDao.getAllCategoriesSync()

    // TripItem operations
    fun getTripItemsByTrip(tripId: Int): Flow<List<TripItem>> =
        tripItemDao.getTripItemsByTrip(tripId).map { items: List<TripItem> ->
            Log.d("RALRELIA_DIAG", "Loaded TripItems = ${items.size}")
            items
        }

    suspend fun getTripItemsByTripSync(tripId: Int): List<TripItem> = tripItemDao.getTripItemsByTripSync(tripId)

    // Item lookups
    suspend fun getItemById(itemId: Int): Item? = itemDao.getItemById(itemId)
    suspend fun getCategoryById(categoryId: Int): Category? = categoryDao.getCategoryById(categoryId)
}
