/*
 * Join row linking an item to a tag; the pair (itemId, tagId) is the primary key, so a link exists
 * once, and both ids must reference existing rows.
 */
package com.ralrelia.app.data

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "item_tag_cross_ref",
    primaryKeys = ["itemId", "tagId"],
    foreignKeys = [
        ForeignKey(entity = Item::class, parentColumns = ["id"], childColumns = ["itemId"]),
        ForeignKey(entity = Tag::class, parentColumns = ["id"], childColumns = ["tagId"])
    ]
)
data class ItemTagCrossRef(
    val itemId: Int,
    val tagId: Int
)
