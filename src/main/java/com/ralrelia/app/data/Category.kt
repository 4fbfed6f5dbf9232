/*
 * Room row for one category; orderIndex is the sort key of the category lists.
 */
package com.ralrelia.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class Category(
    @PrimaryKey val id: Int,
    val name: String,
    val orderIndex: Int
)
