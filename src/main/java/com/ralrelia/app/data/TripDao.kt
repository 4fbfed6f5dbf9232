/*
 * Trip access: insert returns the new row id, getAllTrips streams every trip as a Flow, and delete
 * matches by primary key.
 */
package com.ralrelia.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TripDao {
    @Insert
    suspend fun insertTrip(trip: Trip): Long

    @Query("SELECT * FROM trips")
    fun getAllTrips(): Flow<List<Trip>>

    @Delete
    suspend fun deleteTrip(trip: Trip)
}
