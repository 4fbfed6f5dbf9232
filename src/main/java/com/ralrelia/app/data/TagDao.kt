/*
 * Tag reads as Flows that re-emit on table changes: every tag, or only one dimension's tags.
 */
package com.ralrelia.app.data

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TagDao {
    @Query("SELECT * FROM tags")
    fun getAllTags(): Flow<List<Tag>>

    @Query("SELECT * FROM tags WHERE dimension = :dimension")
    fun getTagsByDimension(dimension: String): Flow<List<Tag>>
}
