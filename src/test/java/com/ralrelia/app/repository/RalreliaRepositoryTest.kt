/*
 * Robolectric tests of RalreliaRepository on the real AppDatabase, newly created and seeded for
 * each test by FreshDatabase. They cover the seed counts, what createTrip writes, quantity and
 * note updates, progress, the final list and cascading deletes. Results are read back through the
 * repository, the DAOs and raw row counts.
 */
package com.ralrelia.app.repository

import androidx.test.core.app.ApplicationProvider
import com.ralrelia.app.FreshDatabase
import com.ralrelia.app.data.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RalreliaRepositoryTest {
    @get:Rule
    val freshDatabase = FreshDatabase()

    /**
     * The application context and getInstance give the repository and the raw count queries one
     * shared instance.
     */
    private val database by lazy { AppDatabase.getInstance(ApplicationProvider.getApplicationContext()) }
    private val repository by lazy { RalreliaRepository(database) }

    /**
     * Reads the single COUNT(*) value from the first result row.
     */
    private fun count(table: String): Int =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun seedsTheDatabaseOnFirstOpen() = runBlocking {
        // 3 climate plus 6 type tags match the 9 tag rows counted below.
        assertEquals(listOf(3, 6), listOf("climate", "type").map { repository.getTagsByDimension(it).first().size })
        assertEquals((1..7).toList(), repository.getAllCategories().first().map { it.orderIndex })
        // The seed writes 12 item-tag refs.
        assertEquals(listOf(9, 70, 12), listOf("tags", "items", "item_tag_cross_ref").map(::count))
        // Checks one seeded item by id, so seed ids are expected to stay fixed.
        assertEquals("تذاكر الطيران", repository.getItemById(62)?.name)
    }

    @Test
    fun createTripWritesTagRefsAndOneItemPerSeededItemWithFormulaQuantities() = runBlocking {
        val tripId = repository.createTrip("مكة", 6, "عمرة", listOf(1, 9))

        assertEquals(listOf("مكة"), repository.getAllTrips().first().map { it.name })
        // Sorted because getTagIdsForTrip has no ORDER BY.
        assertEquals(listOf(1, 9), database.tripTagDao().getTagIdsForTrip(tripId).first().sorted())
        val items = repository.getTripItemsByTripSync(tripId)
        // One line per seeded item, in item id order.
        assertEquals((1..70).toList(), items.map { it.itemId })
        // For 6 days, a days+1 formula gives 7 and days/3 gives 2; the other 66 lines start with
        // no quantity.
        assertEquals(listOf(7, 7, 2, 6), items.take(4).map { it.quantity })
        assertTrue(items.drop(4).all { it.quantity == null && it.status == "undecided" })
        // With every line undecided, the progress query yields 0.0.
        assertEquals(0.0, repository.getTripProgress(tripId).first(), 0.0)
    }

    @Test
    fun quantityNeverDropsBelowZeroAndNoteCanBeCleared() = runBlocking {
        val tripId = repository.createTrip("جدة", 2, tagIds = emptyList())
        // Index 1 must start at 3 for 2 days to end at 2 after -1; index 4, after -1 then +1, must
        // end at 1.
        val socks = repository.getTripItemsByTripSync(tripId)[1]
        val shoes = repository.getTripItemsByTripSync(tripId)[4]

        repository.updateTripItemQuantity(socks.id, -1)
        repository.updateTripItemQuantity(shoes.id, -1)
        repository.updateTripItemQuantity(shoes.id, +1)
        repository.updateTripItemNote(socks.id, "قطن")
        assertEquals("قطن", repository.getTripItemsByTripSync(tripId)[1].note)
        // Passing null clears the note.
        repository.updateTripItemNote(socks.id, null)

        val items = repository.getTripItemsByTripSync(tripId)
        assertEquals(listOf(2, 1), listOf(items[1].quantity, items[4].quantity))
        assertNull(items[1].note)
    }

    @Test
    fun progressCountsDecidedItemsAndFinalListHoldsCheckedItemsByCategory() = runBlocking {
        val tripId = repository.createTrip("الرياض", 3, tagIds = emptyList())
        val items = repository.getTripItemsByTripSync(tripId)
        // 35 of 70 lines decided gives 50.0; checking index 28, which is already decided, leaves
        // it at 50.0.
        items.take(35).forEach { repository.updateTripItemStatus(it.id, "unchecked") }
        repository.updateTripItemStatus(items[28].id, "checked")
        assertEquals(50.0, repository.getTripProgress(tripId).first(), 1e-9)
        // A custom line in category 7, then checked, so it joins the final list.
        repository.addCustomItem(tripId, 7, "تأشيرة عمل")
        val custom = repository.getTripItemsByTripSync(tripId).last()
        repository.updateTripItemStatus(custom.id, "checked")

        val finalList = repository.getFinalList(tripId).first()
        // Only categories with checked lines appear, in order: 3 for item 29 at index 28, and 7
        // for the custom line.
        assertEquals(listOf(3, 7), finalList.keys.map { it.id })
        assertEquals(listOf(listOf(29), listOf(null)), finalList.values.map { list -> list.map { it.itemId } })
        assertEquals("تأشيرة عمل", finalList.values.last().single().customName)
    }

    @Test
    fun deletingATripDeletesItsItemsAndTagRefs() = runBlocking {
        // Both trips share tag 3, so the last check shows the cascade removes only the deleted
        // trip's refs.
        val keptId = repository.createTrip("أبها", 1, tagIds = listOf(3))
        val tripId = repository.createTrip("الطائف", 1, tagIds = listOf(3))
        repository.deleteTrip(repository.getAllTrips().first().single { it.id == tripId })

        assertEquals(listOf(keptId), repository.getAllTrips().first().map { it.id })
        assertEquals(70, repository.getTripItemsByTripSync(keptId).size)
        assertTrue(repository.getTripItemsByTripSync(tripId).isEmpty())
        assertEquals(listOf(keptId), listOf(keptId, tripId).filter { database.tripTagDao().getTagIdsForTrip(it).first().isNotEmpty() })
    }
}
