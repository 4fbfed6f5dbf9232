/*
 * Room access to trip list lines: insert returns the new row id, update and delete match by
 * primary key, and a trip's lines come as a Flow or as a one-shot list. Progress counts lines
 * whose status differs from the undecided argument, e.g. 35 decided of 70 gives 100.0 * 35 / 70 =
 * 50.0.
 */
package com.ralrelia.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TripItemDao {
    @Insert
    suspend fun insertTripItem(tripItem: TripItem): Long

    @Update
    suspend fun updateTripItem(tripItem: TripItem)

    @Delete
    suspend fun deleteTripItem(tripItem: TripItem)

    @Query("SELECT * FROM trip_items WHERE id = :id")
    suspend fun getTripItemById(id: Int): TripItem?

    @Query("SELECT * FROM trip_items WHERE tripId = :tripId")
    fun getTripItemsByTrip(tripId: Int): Flow<List<TripItem>>

    @Query("SELECT * FROM trip_items WHERE tripId = :tripId")
    suspend fun getTripItemsByTripSync(tripId: Int): List<TripItem>

    /** Percent (0-100) of the trip's items no longer "undecided"; 0 for a trip with no items. */
    @Query("SELECT COALESCE(100.0 * SUM(status != :undecided) / COUNT(*), 0) FROM trip_items WHERE tripId = :tripId")
    fun getTripProgress(tripId: Int, undecided: String = "undecided"): Flow<Double>
}
