/*
 * Room row for a trip; leaving id at 0 lets Room assign it on insert.
 */
package com.ralrelia.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trips")
data class Trip(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val days: Int,
    val description: String
)
