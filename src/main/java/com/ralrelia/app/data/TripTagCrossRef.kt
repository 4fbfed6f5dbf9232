/*
 * Join row tagging a trip; the pair (tripId, tagId) is the primary key, so a trip holds a tag at
 * most once, and tagId must reference an existing tag.
 */
package com.ralrelia.app.data

import androidx.room.Entity
import androidx.room.ForeignKey

/** Deleting a trip deletes its tag refs. */
@Entity(
    tableName = "trip_tag_cross_ref",
    primaryKeys = ["tripId", "tagId"],
    foreignKeys = [
        ForeignKey(entity = Trip::class, parentColumns = ["id"], childColumns = ["tripId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Tag::class, parentColumns = ["id"], childColumns = ["tagId"])
    ]
)
data class TripTagCrossRef(
    val tripId: Int,
    val tagId: Int
)
