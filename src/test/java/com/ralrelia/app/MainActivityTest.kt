/*
 * Robolectric UI tests that drive the real MainActivity through its Compose screens over a newly
 * seeded database. They check results on screen and through a RalreliaRepository on the same
 * database instance. Helpers wait up to five seconds for text, click by exact text, and read a
 * trip's stored lines after the UI goes idle.
 */
package com.ralrelia.app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import com.ralrelia.app.data.AppDatabase
import com.ralrelia.app.repository.RalreliaRepository
import com.ralrelia.app.viewmodel.HomeViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Order 0 makes this the outer rule, so the database is dropped before the activity launches
     * and again after it is torn down.
     */
    @get:Rule(order = 0)
    val freshDatabase = FreshDatabase()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Lazy, so it is built after the rule has started the activity, over the same instance
     * getInstance returns to the activity.
     */
    private val repository by lazy { RalreliaRepository(AppDatabase.getInstance(compose.activity)) }

    /**
     * Matches by substring, so waiting for 'X' also passes on 'X • ...'; waitUntil fails the test
     * after 5000 ms.
     */
    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Waits by substring but clicks by exact text, so a short label such as '+' skips longer ones
     * like '+1' that contain it; index picks among the exact matches in tree order.
     */
    private fun click(text: String, index: Int = 0) {
        waitFor(text)
        compose.onAllNodesWithText(text)[index].performClick()
    }

    /** Idles the main looper first, where the view models' writes resume. */
    private fun items(tripId: Int) = compose.waitForIdle().let { runBlocking { repository.getTripItemsByTripSync(tripId) } }

    @Test
    fun startOpensHomeOnTheSeededDatabase() {
        waitFor("رحلة جديدة")
        assertEquals(7, runBlocking { repository.getAllCategoriesSync() }.size)
        assertTrue(compose.activity.getDatabasePath("ralrelia_database").exists())
    }

    @Test
    fun homeListsTripsWithProgressAndOpensOne() {
        runBlocking { repository.createTrip("دبي", 4, tagIds = emptyList()) }
        waitFor("4 يوم • 0%")
        click("دبي")
        waitFor("ملابس داخلية • لم يحدد • الكمية: 5")
    }

    @Test
    fun homeStopsTheProgressObserversOfAnEarlierTripsList() {
        // Counts a job plus all its descendants, e.g. a scope job with two children, one of which
        // has a child, counts 4.
        fun Job.count(): Int = 1 + children.sumOf { it.count() }
        runBlocking { repository.createTrip("دبي", 4, tagIds = emptyList()) }
        // Built directly, outside the activity, so its scope is cancelled by hand at the end.
        val home = HomeViewModel(repository)
        val progress = { compose.waitForIdle(); home.tripSummaries.value.map { it.progressPercent } }
        val jobs = { compose.waitForIdle(); home.viewModelScope.coroutineContext.job.count() }
        compose.waitUntil(5_000) { progress() == listOf(0.0) }
        val oneTrip = jobs()
        val other = runBlocking { repository.createTrip("مسقط", 2, tagIds = emptyList()) }
        compose.waitUntil(5_000) { progress() == listOf(0.0, 0.0) }
        runBlocking { repository.deleteTrip(repository.getAllTrips().first().single { it.id == other }) }
        // Deleting the second trip must bring the count back to the one-trip baseline, which shows
        // its progress observer was cancelled.
        compose.waitUntil(5_000) { jobs() == oneTrip }
        home.viewModelScope.cancel()
    }

    @Test
    fun newTripFormCreatesTheTripAndOpensItsDetail() {
        click("رحلة جديدة")
        // Create before any input; the clicks after it only find their exact targets if the form
        // is still shown.
        click("إنشاء الرحلة")
        // One press; the trip is asserted to have 2 days below.
        click("+")
        click("شتوية")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("لندن")
        click("إنشاء الرحلة")
        waitFor("ملابس داخلية • لم يحدد • الكمية: 3")

        val trip = runBlocking { repository.getAllTrips().first() }.single()
        assertEquals(listOf("لندن", "2"), listOf(trip.name, trip.days.toString()))
        // Tag id 1 is the one the chip click saved.
        assertEquals(listOf(1), runBlocking { AppDatabase.getInstance(compose.activity).tripTagDao().getTagIdsForTrip(trip.id).first() })
        click("رجوع")
        waitFor("لندن")
    }

    @Test
    fun tripDetailChangesItems() {
        val tripId = runBlocking { repository.createTrip("أبوظبي", 1, tagIds = emptyList()) }
        click("أبوظبي")
        // The first row's delete removes item 1, as asserted at the end.
        click("حذف")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ملابس داخلية •", substring = true).fetchSemanticsNodes().isEmpty() }
        // With item 1 gone, the first row is item 2: 1 day gives it quantity 2, and +1 makes it 3.
        click("اختيار")
        waitFor("جوارب • مختار • الكمية: 2")
        click("+1")
        waitFor("جوارب • مختار • الكمية: 3")
        // Index 1 is the second remaining row, item 3.
        click("استبعاد", 1)
        waitFor("بيجامة • مستبعد")
        // Field 0 is the first category's add field and field 1 the first row's note field, here
        // item 2's.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("قطنية")
        click("حفظ")
        compose.waitUntil(5_000) { items(tripId)[0].note != null }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("كتاب")
        click("إضافة")
        // 69 seeded lines left plus the custom one make 70.
        compose.waitUntil(5_000) { items(tripId).size == 70 }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("كتاب • لم يحدد", substring = true))

        val byItem = items(tripId).associateBy { it.itemId }
        assertEquals(null, byItem[1])
        assertEquals(listOf("checked", "unchecked"), listOf(byItem[2]?.status, byItem[3]?.status))
        assertEquals(listOf(3, "قطنية"), listOf(byItem[2]?.quantity, byItem[2]?.note))
        assertEquals("كتاب", byItem[null]?.customName)
    }

    @Test
    fun finalListShowsOnlyCheckedItemsAndExits() {
        val tripId = runBlocking { repository.createTrip("القاهرة", 6, tagIds = emptyList()) }
        runBlocking {
            // Indexes 1 and 29 become checked and index 0 unchecked before the screen opens.
            repository.updateTripItemStatus(items(tripId)[1].id, "checked")
            repository.updateTripItemStatus(items(tripId)[29].id, "checked")
            repository.updateTripItemStatus(items(tripId)[0].id, "unchecked")
        }
        click("القاهرة")
        click("القائمة النهائية")
        waitFor("جوارب × 7")
        compose.onNodeWithText("الهوية الوطنية").assertExists()
        compose.onNodeWithText("الوثائق والأوراق").assertExists()
        assertTrue(compose.onAllNodesWithText("ملابس داخلية", substring = true).fetchSemanticsNodes().isEmpty())
        click("خروج")
        // That label only appears in trip detail rows, so seeing it shows that exit went back
        // there.
        waitFor("استبعاد")
    }

    @Test
    fun homeDeletesATrip() {
        runBlocking { repository.createTrip("عمّان", 2, tagIds = emptyList()) }
        click("حذف الرحلة")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("عمّان").fetchSemanticsNodes().isEmpty() }
        assertTrue(runBlocking { repository.getAllTrips().first() }.isEmpty())
    }
}
