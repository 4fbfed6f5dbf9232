/*
 * One-shot suspend reads of items: all of them with no ORDER BY, or one by id, null if absent.
 */
package com.ralrelia.app.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ItemDao {
    @Query("SELECT * FROM items")
    suspend fun getAllItems(): List<Item>

    @Query("SELECT * FROM items WHERE id = :id")
    suspend fun getItemById(id: Int): Item?
}
