/*
 * Writes and reads a trip's tags: deleteTagsForTrip removes all of one trip's refs, and
 * getTagIdsForTrip streams just the tag ids, with no ORDER BY.
 */
package com.ralrelia.app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** Implemented by TripTagDao_Impl.java, which AppDatabase.tripTagDao() hands out. */
@Dao
interface TripTagDao {
    /**
     * REPLACE makes a repeated (tripId, tagId) pair replace the stored row instead of failing on
     * the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTripTagCrossRef(crossRef: TripTagCrossRef)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTripTagCrossRefs(crossRefs: List<TripTagCrossRef>)

    @Query("DELETE FROM trip_tag_cross_ref WHERE tripId = :tripId")
    suspend fun deleteTagsForTrip(tripId: Int)

    @Query("SELECT tagId FROM trip_tag_cross_ref WHERE tripId = :tripId")
    fun getTagIdsForTrip(tripId: Int): Flow<List<Int>>
}
