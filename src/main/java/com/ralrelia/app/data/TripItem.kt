package com.ralrelia.app.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * One line of a trip's list. itemId is null for a custom item, which is named by customName.
 * status is "undecided", "checked" or "unchecked". Deleting a trip deletes its items.
 */
@Entity(
    tableName = "trip_items",
    foreignKeys = [
        ForeignKey(entity = Trip::class, parentColumns = ["id"], childColumns = ["tripId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Item::class, parentColumns = ["id"], childColumns = ["itemId"]),
        ForeignKey(entity = Category::class, parentColumns = ["id"], childColumns = ["categoryId"])
    ]
)
data class TripItem(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val tripId: Int,
    val itemId: Int?,
    val categoryId: Int,
    val customName: String? = null,
    val status: String,
    val quantity: Int? = null,
    val note: String? = null
)
